/*
 * A LinearLayout that inflates the PopupAccSelectBinding layout into itself as each instance is
 * built and exposes the binding so callers can reach its views.
 */
package com.telmezo.android.renvolix.section.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telmezo.android.renvolix.databinding.PopupAccSelectBinding;

public class AccSelectorView extends LinearLayout {
    /**
     * The initializer runs right after super(context, attrs), so getContext() is already set;
     * passing true attaches the inflated views as children of this layout.
     */
    public PopupAccSelectBinding mViewBinding =
            PopupAccSelectBinding.inflate(LayoutInflater.from(getContext()),
                    this, true);

    /**
     * Delegating with null attrs means the field initializer runs once, in the two-argument
     * constructor.
     */
    public AccSelectorView(Context context) {
        this(context, null);
    }

    public AccSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
