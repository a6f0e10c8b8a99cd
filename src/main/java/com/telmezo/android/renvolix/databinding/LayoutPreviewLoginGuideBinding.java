/*
 * View binding for a layout whose root is a HintBubbleView with no children referenced. bind
 * checks for null and stores the root both as the root and as loginGuide.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPreviewLoginGuideBinding implements ViewBinding {

    @NonNull
    private final HintBubbleView rootView;

    @NonNull
    public final HintBubbleView loginGuide;

    private LayoutPreviewLoginGuideBinding(
        @NonNull HintBubbleView rootView,
        @NonNull HintBubbleView loginGuide
    ) {
        this.rootView = rootView;
        this.loginGuide = loginGuide;
    }

    @Override
    @NonNull
    public HintBubbleView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreviewLoginGuideBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreviewLoginGuideBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attach is false so the parent only shapes layout params; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(2131560226, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreviewLoginGuideBinding bind(@NonNull View rootView) {
        // A null view is reported as "rootView" here instead of reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // loginGuide is the root itself, so both fields refer to the same view.
        HintBubbleView loginGuide = (HintBubbleView) rootView;
        return new LayoutPreviewLoginGuideBinding((HintBubbleView) rootView, loginGuide);
    }
}
