/*
 * Gives typed access to the seven child views of the dialog_new_user_benefit3_details layout under
 * its ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks each
 * id up in a fixed order and either builds the binding or throws, naming the first absent id. It
 * reuses the id names of the benefit3 binding but has one description view and no content,
 * more-details or second description views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogNewUserBenefit3DetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View field; bind accepts any view class under new_user_benefit_base_3 and checks
     * only that it exists.
     */
    @NonNull
    public final View newUserBenefitBase3;

    @NonNull
    public final View newUserBenefitBaseLine;

    @NonNull
    public final TextView newUserBenefitConfirm;

    @NonNull
    public final ConstraintLayout newUserBenefitContainer;

    /**
     * Bound from new_user_benefit_description, an id without the 1 or 2 suffix used by the
     * benefit3 binding.
     */
    @NonNull
    public final TextView newUserBenefitDescription;

    @NonNull
    public final ImageView newUserBenefitTitle;

    @NonNull
    public final ImageView newUserBenefitTitleIcon;

    /**
     * Private; only bind calls it, once all seven views are known to be non-null.
     */
    private DialogNewUserBenefit3DetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View newUserBenefitBase3, @NonNull View newUserBenefitBaseLine,
            @NonNull TextView newUserBenefitConfirm,
            @NonNull ConstraintLayout newUserBenefitContainer,
            @NonNull TextView newUserBenefitDescription, @NonNull ImageView newUserBenefitTitle,
            @NonNull ImageView newUserBenefitTitleIcon) {
        this.rootView = rootView;
        this.newUserBenefitBase3 = newUserBenefitBase3;
        this.newUserBenefitBaseLine = newUserBenefitBaseLine;
        this.newUserBenefitConfirm = newUserBenefitConfirm;
        this.newUserBenefitContainer = newUserBenefitContainer;
        this.newUserBenefitDescription = newUserBenefitDescription;
        this.newUserBenefitTitle = newUserBenefitTitle;
        this.newUserBenefitTitleIcon = newUserBenefitTitleIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserBenefit3DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is not attached and its layout_ attributes are not applied
        // as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserBenefit3DetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root for bind; when
        // attaching is asked for, it is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_new_user_benefit3_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserBenefit3DetailsBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        // Only a break can end this block without returning, so the lines after it run only when a
        // view is missing.
        missingId: {
            id = R.id.new_user_benefit_base_3;
            View newUserBenefitBase3 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitBase3 == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_base_line;
            View newUserBenefitBaseLine = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitBaseLine == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_confirm;
            TextView newUserBenefitConfirm = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitConfirm == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_container;
            ConstraintLayout newUserBenefitContainer = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitContainer == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_description;
            TextView newUserBenefitDescription = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitDescription == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_title;
            ImageView newUserBenefitTitle = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitTitle == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all seven views exist and the binding is
            // built below.
            id = R.id.new_user_benefit_title_icon;
            ImageView newUserBenefitTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitTitleIcon == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new DialogNewUserBenefit3DetailsBinding((ConstraintLayout) rootView,
                    newUserBenefitBase3, newUserBenefitBaseLine, newUserBenefitConfirm,
                    newUserBenefitContainer, newUserBenefitDescription, newUserBenefitTitle,
                    newUserBenefitTitleIcon);
        }
        // Example: if new_user_benefit_description is absent, the first four lookups succeed, id
        // holds that constant, and the message ends in id/new_user_benefit_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
