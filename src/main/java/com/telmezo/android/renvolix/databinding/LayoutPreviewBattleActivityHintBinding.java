/*
 * View binding for a layout whose root is a HintBubbleView containing an image, a toggle button
 * and a text view. bind takes the root itself as battleActivityGuide, then looks up the other
 * three by id in a fixed order. It returns a binding with all four set, or throws with the
 * resource name of the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPreviewBattleActivityHintBinding implements ViewBinding {

    @NonNull
    private final HintBubbleView rootView;

    /**
     * Holds the same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final HintBubbleView battleActivityGuide;

    @NonNull
    public final AppCompatImageView ivBattleActivityGuide;

    @NonNull
    public final ToggleButton tbApplyBattleActivity;

    @NonNull
    public final TextView tvBattleActivityGuide;

    private LayoutPreviewBattleActivityHintBinding(
        @NonNull HintBubbleView rootView,
        @NonNull HintBubbleView battleActivityGuide,
        @NonNull AppCompatImageView ivBattleActivityGuide,
        @NonNull ToggleButton tbApplyBattleActivity,
        @NonNull TextView tvBattleActivityGuide
    ) {
        this.rootView = rootView;
        this.battleActivityGuide = battleActivityGuide;
        this.ivBattleActivityGuide = ivBattleActivityGuide;
        this.tbApplyBattleActivity = tbApplyBattleActivity;
        this.tvBattleActivityGuide = tvBattleActivityGuide;
    }

    @Override
    @NonNull
    public HintBubbleView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreviewBattleActivityHintBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreviewBattleActivityHintBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attach is false so the parent only informs layout params; attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(2131560224, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreviewBattleActivityHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No lookup is needed for this field, so the first possible failure is the image
            // lookup below.
            HintBubbleView battleActivityGuide = (HintBubbleView) rootView;

            // id is assigned before every lookup so that a break carries the id that failed.
            id = 2131367075;
            AppCompatImageView ivBattleActivityGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivBattleActivityGuide == null) {
                break missingId;
            }

            id = 2131372289;
            // The toggle must be found under this id with a ToggleButton type for the binding to
            // be built.
            ToggleButton tbApplyBattleActivity = ViewBindings.findChildViewById(rootView, id);
            if (tbApplyBattleActivity == null) {
                break missingId;
            }

            id = 2131373265;
            TextView tvBattleActivityGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvBattleActivityGuide == null) {
                break missingId;
            }

            // Reached only after all three child lookups succeed; the root is passed twice, once
            // as root and once as the guide.
            return new LayoutPreviewBattleActivityHintBinding((HintBubbleView) rootView,
                battleActivityGuide, ivBattleActivityGuide, tbApplyBattleActivity,
                tvBattleActivityGuide);
        }
        // Only the first missing id is reported, because each failure leaves the block at once.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
