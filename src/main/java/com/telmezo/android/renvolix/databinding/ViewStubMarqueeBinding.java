/*
 * Wraps a layout whose root is a Banner and exposes that one view as both the root and
 * filpperBannerLayout; bind casts the view rather than searching by ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.karabanner.Banner;

public final class ViewStubMarqueeBinding implements ViewBinding {
    @NonNull
    private final Banner rootView;

    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final Banner filpperBannerLayout;

    private ViewStubMarqueeBinding(@NonNull Banner rootView,
            @NonNull Banner filpperBannerLayout) {
        this.rootView = rootView;
        this.filpperBannerLayout = filpperBannerLayout;
    }

    @Override
    @NonNull
    public Banner getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStubMarqueeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the returned view is the Banner root itself;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_stub_marquee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStubMarqueeBinding bind(@NonNull View rootView) {
        // Null is rejected here with the message rootView, because a cast of null would succeed
        // and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Banner filpperBannerLayout = (Banner) rootView;

        return new ViewStubMarqueeBinding((Banner) rootView, filpperBannerLayout);
    }
}
