/*
 * View binding for a layout whose root is a HintBubbleView with no child views referenced. The
 * inflate methods build the view tree and hand it to bind, which wraps the root after a null
 * check.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPlaybackShareForwardHintBinding implements ViewBinding {

    @NonNull
    private final HintBubbleView rootView;

    private LayoutPlaybackShareForwardHintBinding(
        @NonNull HintBubbleView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HintBubbleView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPlaybackShareForwardHintBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // With no parent the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlaybackShareForwardHintBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed with attach false so the inflater can build layout params from it;
        // attaching is done separately below.
        View root = inflater.inflate(2131560219, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlaybackShareForwardHintBinding bind(@NonNull View rootView) {
        // bind refuses a null view before the cast below can wrap it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutPlaybackShareForwardHintBinding((HintBubbleView) rootView);
    }
}
