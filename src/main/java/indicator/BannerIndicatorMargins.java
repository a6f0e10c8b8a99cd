package indicator;

import bannerconfig.BannerIndicatorConfig;

/**
 * Indicator margins under the name that some callers import from this package.
 */
public class BannerIndicatorMargins {

    public static class BannerIndicatorMarginsBuilder extends BannerIndicatorConfig.Margins {
        public BannerIndicatorMarginsBuilder(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            super(leftMargin, topMargin, rightMargin, bottomMargin);
        }
    }
}
