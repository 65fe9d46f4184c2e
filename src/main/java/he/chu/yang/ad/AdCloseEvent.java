package he.chu.yang.ad;

/**
 * Posted when a full-screen video ad is closed, or fails to load while it was to be shown.
 */
public class AdCloseEvent {
}
