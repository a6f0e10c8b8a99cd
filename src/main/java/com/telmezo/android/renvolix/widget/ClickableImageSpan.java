/*
 * Centred image span holding an optional click listener. It is not a ClickableSpan, so clicks
 * reach it only when a movement method calls onClick, as ImageLinkMovementMethod does.
 */
package com.telmezo.android.renvolix.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ClickableImageSpan extends CenteredImageSpan{
    private View.OnClickListener clickListener;
    public ClickableImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public void onClick(View view) {
        if(clickListener == null) return;
        clickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
