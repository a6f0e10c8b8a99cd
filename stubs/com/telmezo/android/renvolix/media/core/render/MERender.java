// Stands in for the media engine's MERender (its source is missing and it draws with GL, which
// can't run on the host): keeps the output size it is given; GL setup and drawing a processed
// frame (a media.api.video.data.METextureFrame, typed Object here) do nothing.
package com.telmezo.android.renvolix.media.core.render;

public class MERender {
    private int width;
    private int height;

    public MERender() {
    }

    /** Builds the GL program on the GL thread. */
    public void onGLSetup() {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Draws a processed texture frame to the current output surface. */
    public void render(Object frame) {
    }
}
