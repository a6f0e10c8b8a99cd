/*
 * Holds integer ids used as view tags for image, text, hint, text color and background resource or
 * color values; the private constructor blocks instances.
 */
package com.telmezo.android.mini_anko;

public final class R$id {
    public static final int image_resource_tag = 2131365902;

    public static final int testview_hint_resource_tag = 2131372340;

    public static final int testview_hint_text_color_tag = 2131372341;

    public static final int testview_text_resource_tag = 2131372342;

    public static final int testview_textcolor_resource_tag = 2131372343;

    public static final int testview_textcolor_tag = 2131372344;

    public static final int view_background_color_resource_tag = 2131374068;

    public static final int view_background_color_tag = 2131374069;

    public static final int view_background_resource_tag = 2131374070;

    private R$id() {
    }
}
