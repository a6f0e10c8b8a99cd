/*
 * Binds the gift ranking layout, whose ConstraintLayout root holds a back button, a divider, a
 * frame for gift effects, a ViewPager2, a status bar view and a toolbar container. The short
 * inflate overload calls the long one, which inflates, attaches if asked and then calls bind. bind
 * resolves the six views in a fixed order and throws for the first one it does not find, so every
 * field of a returned binding is set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

public final class ActivityGiftRankBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView btnBack;

    @NonNull public final View divider;

    @NonNull public final FrameLayout giftEffectContainer;

    @NonNull public final ViewPager2 giftRankVp;

    @NonNull public final View statusBarView;

    @NonNull public final RelativeLayout toolbarContainer;

    private ActivityGiftRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull View divider, @NonNull FrameLayout giftEffectContainer, @NonNull ViewPager2 giftRankVp, @NonNull View statusBarView, @NonNull RelativeLayout toolbarContainer) {
        this.rootView = rootView;

        this.btnBack = btnBack;

        this.divider = divider;

        this.giftEffectContainer = giftEffectContainer;

        this.giftRankVp = giftRankVp;

        this.statusBarView = statusBarView;

        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the long overload with no parent and attach set to false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attaching stays a
        // separate, explicit step.
        View root = inflater.inflate(R.layout.activity_gift_rank, parent, false);
        // attachToParent true with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGiftRankBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break from this labelled block jumps past the return to the error path, with id left
        // on the view that failed.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                // Checking stops at the first missing view, so if btn_back is absent the five
                // lookups after it never run.
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gift_effect_container;
            FrameLayout giftEffectContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftEffectContainer == null) {
                break missingId;
            }

            id = R.id.gift_rank_vp;
            // Typed as the ViewPager2 class from AndroidX, not the older ViewPager.
            ViewPager2 giftRankVp = ViewBindings.findChildViewById(rootView, id);
            if (giftRankVp == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityGiftRankBinding((ConstraintLayout) rootView, btnBack, divider,
                    giftEffectContainer, giftRankVp, statusBarView, toolbarContainer);
        }
        // For example, a missing pager is reported as
        // "com.telmezo.android.renvolix:id/gift_rank_vp".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
