// Replacement for RxHttp's cache mode enum (h.f.b.b), written for this app: only the values the app uses.
package h.f.b;

/** When cached responses are used. */
public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
