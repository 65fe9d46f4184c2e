// Replacement for RxHttp's cache mode enum rxhttp.wrapper.cahce.CacheMode, written for this app: only the values the app uses.
package rxhttp.wrapper.cahce;

/** When cached responses are used. */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
