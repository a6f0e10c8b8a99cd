package filter;

/**
 * The filter of gift videos. The shader of their packed alpha isn't in the files, so this draws the frame
 * as {@link GlFilter} does.
 */
public class GiftVideoFilter extends GlFilter {
}
