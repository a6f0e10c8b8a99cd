/*
 * Wraps a layout whose root is a single TextView, exposed both as the root and as
 * itemGiftQuickSendText. inflate creates the view and hands it to bind, which checks for null and
 * casts without searching any children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields hold the same TextView object.
 */
public final class ItemSendGiftQuickBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView itemGiftQuickSendText;

    private ItemSendGiftQuickBinding(@NonNull TextView rootView,
            @NonNull TextView itemGiftQuickSendText) {
        this.rootView = rootView;
        this.itemGiftQuickSendText = itemGiftQuickSendText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSendGiftQuickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSendGiftQuickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False returns the inflated TextView itself, with the parent only supplying layout
        // params. Attaching with a null parent throws at addView.
        View root = inflater.inflate(2131559902, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSendGiftQuickBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so null is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView throws ClassCastException.
        TextView itemGiftQuickSendText = (TextView) rootView;

        return new ItemSendGiftQuickBinding((TextView) rootView, itemGiftQuickSendText);
    }
}
