/*
 * Gives typed access to the ten child views of the dialog_new_user_benefit3 layout under its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds each view
 * by id in declaration order and stores it in a public final field. The first missing id stops the
 * search and is reported in the thrown exception. The same id names appear in the details binding,
 * but each binding searches only the tree it is given.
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

public final class DialogNewUserBenefit3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so bind checks only that new_user_benefit_base_3 exists, not what
     * class it is; the same holds for the base line.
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
     * An ImageView; bind requires the view with id new_user_benefit_content to be one, or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ImageView newUserBenefitContent;

    /**
     * The two description fields come from two separate ids, description1 and description2; the
     * details binding has a single description instead.
     */
    @NonNull
    public final TextView newUserBenefitDescription1;

    @NonNull
    public final TextView newUserBenefitDescription2;

    @NonNull
    public final TextView newUserBenefitMoreDetails;

    @NonNull
    public final ImageView newUserBenefitTitle;

    @NonNull
    public final ImageView newUserBenefitTitleIcon;

    /**
     * Private; instances come only from bind, after all ten views have been found.
     */
    private DialogNewUserBenefit3Binding(@NonNull ConstraintLayout rootView,
            @NonNull View newUserBenefitBase3, @NonNull View newUserBenefitBaseLine,
            @NonNull TextView newUserBenefitConfirm,
            @NonNull ConstraintLayout newUserBenefitContainer,
            @NonNull ImageView newUserBenefitContent,
            @NonNull TextView newUserBenefitDescription1,
            @NonNull TextView newUserBenefitDescription2,
            @NonNull TextView newUserBenefitMoreDetails, @NonNull ImageView newUserBenefitTitle,
            @NonNull ImageView newUserBenefitTitleIcon) {
        this.rootView = rootView;
        this.newUserBenefitBase3 = newUserBenefitBase3;
        this.newUserBenefitBaseLine = newUserBenefitBaseLine;
        this.newUserBenefitConfirm = newUserBenefitConfirm;
        this.newUserBenefitContainer = newUserBenefitContainer;
        this.newUserBenefitContent = newUserBenefitContent;
        this.newUserBenefitDescription1 = newUserBenefitDescription1;
        this.newUserBenefitDescription2 = newUserBenefitDescription2;
        this.newUserBenefitMoreDetails = newUserBenefitMoreDetails;
        this.newUserBenefitTitle = newUserBenefitTitle;
        this.newUserBenefitTitleIcon = newUserBenefitTitleIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserBenefit3Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached and the root element's layout_ attributes are not
        // applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserBenefit3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root, which bind needs; asking
        // the inflater to attach would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_new_user_benefit3, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserBenefit3Binding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        // The end of this block can be reached only through a break, so the code after it always
        // handles a missing view.
        missingId: {
            // These ids are also used by the details binding; lookups are confined to rootView's
            // tree, so the two layouts do not interfere.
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

            id = R.id.new_user_benefit_content;
            ImageView newUserBenefitContent = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitContent == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_description1;
            TextView newUserBenefitDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitDescription1 == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_description2;
            TextView newUserBenefitDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitDescription2 == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_more_details;
            TextView newUserBenefitMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitMoreDetails == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_title;
            ImageView newUserBenefitTitle = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitTitle == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_title_icon;
            ImageView newUserBenefitTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitTitleIcon == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, the type
            // getRoot returns.
            return new DialogNewUserBenefit3Binding((ConstraintLayout) rootView, newUserBenefitBase3,
                    newUserBenefitBaseLine, newUserBenefitConfirm, newUserBenefitContainer,
                    newUserBenefitContent, newUserBenefitDescription1, newUserBenefitDescription2,
                    newUserBenefitMoreDetails, newUserBenefitTitle, newUserBenefitTitleIcon);
        }
        // Example: if only new_user_benefit_title_icon is absent, nine lookups succeed and the
        // tenth breaks with id set to that constant. The message then ends in
        // id/new_user_benefit_title_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
