package com.telmezo.android.renvolix.widget.gift.video.exo;

/**
 * How an {@link EPlayerTextureView} sizes itself to the video: fit the view's width (height follows the
 * video's aspect), fit its height (width follows), or keep the size the layout gives.
 */
public enum PlayerScaleType {
    RESIZE_FIT_WIDTH,
    RESIZE_FIT_HEIGHT,
    RESIZE_NONE,
}
