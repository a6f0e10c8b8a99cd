package banner;

/**
 * The banner page listener under the name that some listeners import.
 */
public interface OnBannerPageChangeListener extends listener.OnBannerPageChangeListener {
}
