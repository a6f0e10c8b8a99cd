package com.telmezo.basic.image.picturelib.selector.config;

/**
 * Constants of the picture picker: selection modes, the default request code and the media kinds
 * (as PictureMimeType.isPictureType gives them).
 */
public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final int TYPE_IMAGE = PictureMimeType.TYPE_IMAGE;
    public static final int TYPE_VIDEO = PictureMimeType.TYPE_VIDEO;
    public static final int TYPE_AUDIO = PictureMimeType.TYPE_AUDIO;

    private PictureConfig() {
    }
}
