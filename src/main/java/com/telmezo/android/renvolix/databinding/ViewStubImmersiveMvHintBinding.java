/*
 * Wraps a layout whose root is a single HintBubbleView and exposes it both as the root and as
 * hbSegment; bind does no child lookups and only casts the given view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ViewStubImmersiveMvHintBinding implements ViewBinding {
    @NonNull
    private final HintBubbleView rootView;

    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final HintBubbleView hbSegment;

    private ViewStubImmersiveMvHintBinding(@NonNull HintBubbleView rootView,
            @NonNull HintBubbleView hbSegment) {
        this.rootView = rootView;
        this.hbSegment = hbSegment;
    }

    @Override
    @NonNull
    public HintBubbleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubImmersiveMvHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStubImmersiveMvHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the returned view is the HintBubbleView
        // itself; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_stub_immersive_mv_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStubImmersiveMvHintBinding bind(@NonNull View rootView) {
        // This check gives a NullPointerException with the message rootView. The cast below would
        // accept null and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        HintBubbleView hbSegment = (HintBubbleView) rootView;

        return new ViewStubImmersiveMvHintBinding((HintBubbleView) rootView, hbSegment);
    }
}
