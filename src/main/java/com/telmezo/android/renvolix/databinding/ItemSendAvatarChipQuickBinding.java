/*
 * Wraps a layout whose root is itself a single TextView, so both the root and the one public field
 * refer to that same view. inflate builds the view and passes it to bind, which performs no child
 * lookups and only checks and casts the root.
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
 * Both getRoot and itemGiftQuickSendText return the identical TextView instance.
 */
public final class ItemSendAvatarChipQuickBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView itemGiftQuickSendText;

    private ItemSendAvatarChipQuickBinding(@NonNull TextView rootView,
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
    public static ItemSendAvatarChipQuickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSendAvatarChipQuickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the TextView as the return value. The parent, if any, only supplies layout
        // params, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(2131559901, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSendAvatarChipQuickBinding bind(@NonNull View rootView) {
        // Explicit null check, because the cast alone would let null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView, or ClassCastException is thrown.
        TextView itemGiftQuickSendText = (TextView) rootView;

        return new ItemSendAvatarChipQuickBinding((TextView) rootView, itemGiftQuickSendText);
    }
}
