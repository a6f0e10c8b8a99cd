/*
 * View binding for a panel with a LinearLayout root holding six TextViews: a cancel button and
 * five volume choices. inflate builds the tree and defers to bind, which looks up each child by id
 * in a fixed order and either builds the binding with all six or throws naming the first id it
 * could not find. The fields are final and set once, so callers can use them without null checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.renlefen.mgp.wrapper.R;

public final class LayoutPreVolumeSelectorPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView volumeAutomatic;

    @NonNull
    public final TextView volumeGreater;

    @NonNull
    public final TextView volumeLarger;

    @NonNull
    public final TextView volumeNormal;

    @NonNull
    public final TextView volumeVeryLarge;

    private LayoutPreVolumeSelectorPanelBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView btnCancel,
        @NonNull TextView volumeAutomatic,
        @NonNull TextView volumeGreater,
        @NonNull TextView volumeLarger,
        @NonNull TextView volumeNormal,
        @NonNull TextView volumeVeryLarge
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.volumeAutomatic = volumeAutomatic;
        this.volumeGreater = volumeGreater;
        this.volumeLarger = volumeLarger;
        this.volumeNormal = volumeNormal;
        this.volumeVeryLarge = volumeVeryLarge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreVolumeSelectorPanelBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreVolumeSelectorPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent with attach false lets the inflater derive layout params; a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(2131560220, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreVolumeSelectorPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id it
        // searched for, which the code after the block turns into the error text.
        missingId: {
            // The cancel id comes from the imported wrapper R class, unlike the numeric ids below.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = 2131374187;
            TextView volumeAutomatic = ViewBindings.findChildViewById(rootView, id);
            if (volumeAutomatic == null) {
                break missingId;
            }

            id = 2131374188;
            TextView volumeGreater = ViewBindings.findChildViewById(rootView, id);
            if (volumeGreater == null) {
                break missingId;
            }

            id = 2131374190;
            TextView volumeLarger = ViewBindings.findChildViewById(rootView, id);
            if (volumeLarger == null) {
                break missingId;
            }

            id = 2131374191;
            TextView volumeNormal = ViewBindings.findChildViewById(rootView, id);
            if (volumeNormal == null) {
                break missingId;
            }

            id = 2131374193;
            TextView volumeVeryLarge = ViewBindings.findChildViewById(rootView, id);
            if (volumeVeryLarge == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new LayoutPreVolumeSelectorPanelBinding((LinearLayout) rootView, btnCancel,
                volumeAutomatic, volumeGreater, volumeLarger, volumeNormal, volumeVeryLarge);
        }
        // getResourceName gives the full resource name of the missing id for the message; the
        // lookup order means only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
