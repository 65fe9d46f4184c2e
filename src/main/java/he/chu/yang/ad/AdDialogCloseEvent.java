package he.chu.yang.ad;

/**
 * Posted when the interstitial ad is skipped, so the waiting screen resets its flag.
 */
public class AdDialogCloseEvent {
}
