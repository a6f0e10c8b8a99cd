package com.telmezo.android.renvolix.widget.gift.video.exo;

import android.content.Context;
import android.util.AttributeSet;

/** The player view that dialogs create in code: the same as {@link EPlayerTextureView}. */
public class EPlayerView extends EPlayerTextureView {

    public EPlayerView(Context context) {
        super(context);
    }

    public EPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
