package bannerconfig;

/**
 * Where a banner's indicator sits: its margins (pixels) from the banner's edges.
 */
public class BannerIndicatorConfig {

    public static class Margins {
        public final int leftMargin;
        public final int topMargin;
        public final int rightMargin;
        public final int bottomMargin;

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }
}
