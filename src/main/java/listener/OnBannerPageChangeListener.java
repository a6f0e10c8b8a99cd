package listener;

/**
 * Told of a banner's page changes; positions are those of the banner's pager (with the loop's
 * extra first and last pages).
 */
public interface OnBannerPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
