/*
 * Gives typed access to the views of the dialog_mv_guide layout. inflate builds the view tree and
 * hands its root to bind. bind looks up ten child views by id once and keeps them in public final
 * fields next to the RelativeLayout root. bind either returns a binding with every field set or
 * throws, so no partly filled binding can exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogMvGuideBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LinearLayout centerContainer;

    @NonNull
    public final RelativeLayout coverContainer;

    /**
     * Declared as RoundCornerImageView, so the view with id guide_mv_image must be that class; a
     * plain ImageView there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RoundCornerImageView guideMvImage;

    @NonNull
    public final TextView multiPhotoHint;

    @NonNull
    public final TextView mvViewCount;

    @NonNull
    public final TextView quitBtn;

    @NonNull
    public final ConstraintLayout quitContainer;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only views it has
     * already checked for null.
     */
    private DialogMvGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnConfirm, @NonNull LinearLayout centerContainer,
            @NonNull RelativeLayout coverContainer, @NonNull RoundCornerImageView guideMvImage,
            @NonNull TextView multiPhotoHint, @NonNull TextView mvViewCount,
            @NonNull TextView quitBtn, @NonNull ConstraintLayout quitContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.centerContainer = centerContainer;
        this.coverContainer = coverContainer;
        this.guideMvImage = guideMvImage;
        this.multiPhotoHint = multiPhotoHint;
        this.mvViewCount = mvViewCount;
        this.quitBtn = quitBtn;
        this.quitContainer = quitContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMvGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root element's layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMvGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because inflating with true would
        // return the parent rather than the layout's root, and bind needs the root; the parent
        // here only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_mv_guide, parent, false);
        // Passing true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMvGuideBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        // The throw after this block is reached only through a break; the success path returns
        // from inside it.
        missingId: {
            // Lookups run in this fixed order and stop at the first missing id, so only one
            // missing view is reported even when several are absent.
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.center_container;
            LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
            if (centerContainer == null) {
                break missingId;
            }

            id = R.id.cover_container;
            RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.guide_mv_image;
            RoundCornerImageView guideMvImage = ViewBindings.findChildViewById(rootView, id);
            if (guideMvImage == null) {
                break missingId;
            }

            id = R.id.multi_photo_hint;
            TextView multiPhotoHint = ViewBindings.findChildViewById(rootView, id);
            if (multiPhotoHint == null) {
                break missingId;
            }

            id = R.id.mv_view_count;
            TextView mvViewCount = ViewBindings.findChildViewById(rootView, id);
            if (mvViewCount == null) {
                break missingId;
            }

            id = R.id.quit_btn;
            TextView quitBtn = ViewBindings.findChildViewById(rootView, id);
            if (quitBtn == null) {
                break missingId;
            }

            id = R.id.quit_container;
            ConstraintLayout quitContainer = ViewBindings.findChildViewById(rootView, id);
            if (quitContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type throws ClassCastException.
            return new DialogMvGuideBinding((RelativeLayout) rootView, btnClose, btnConfirm,
                    centerContainer, coverContainer, guideMvImage, multiPhotoHint, mvViewCount,
                    quitBtn, quitContainer, title);
        }
        // Example: if btn_close is found and btn_confirm is missing, id still holds
        // R.id.btn_confirm, and getResourceName yields the full name ending in id/btn_confirm for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
