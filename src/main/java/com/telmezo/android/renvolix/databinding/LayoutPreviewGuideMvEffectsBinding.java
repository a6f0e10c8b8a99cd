/*
 * View binding for a layout whose root is a HintBubbleView holding one TextView. bind uses the
 * root as guideMvEffectsLayout, looks up the text view by id, and either returns a binding with
 * both or throws naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPreviewGuideMvEffectsBinding implements ViewBinding {

    @NonNull
    private final HintBubbleView rootView;

    @NonNull
    public final HintBubbleView guideMvEffectsLayout;

    @NonNull
    public final TextView guideMvEffectsTv;

    private LayoutPreviewGuideMvEffectsBinding(
        @NonNull HintBubbleView rootView,
        @NonNull HintBubbleView guideMvEffectsLayout,
        @NonNull TextView guideMvEffectsTv
    ) {
        this.rootView = rootView;
        this.guideMvEffectsLayout = guideMvEffectsLayout;
        this.guideMvEffectsTv = guideMvEffectsTv;
    }

    @Override
    @NonNull
    public HintBubbleView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreviewGuideMvEffectsBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreviewGuideMvEffectsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is only used for layout params here; attaching with a null parent fails at
        // addView.
        View root = inflater.inflate(2131560225, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreviewGuideMvEffectsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout field is the root itself, so it needs no lookup and cannot be missing.
            HintBubbleView guideMvEffectsLayout = (HintBubbleView) rootView;

            // This single lookup is the only way bind can fail once the root is a HintBubbleView.
            id = 2131365577;
            TextView guideMvEffectsTv = ViewBindings.findChildViewById(rootView, id);
            if (guideMvEffectsTv == null) {
                break missingId;
            }

            // The root is passed twice, as private root and as the public layout field.
            return new LayoutPreviewGuideMvEffectsBinding((HintBubbleView) rootView,
                guideMvEffectsLayout, guideMvEffectsTv);
        }
        // The message carries the resource name of the text view's id when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
