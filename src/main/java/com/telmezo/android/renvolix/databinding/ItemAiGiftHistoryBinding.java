/*
 * Binds the views of the item_ai_gift_history layout, whose root is a CftConstraintLayout holding
 * an avatar, a cover image, a name text and a CftTextButton. bind resolves the four children by id
 * and reuses the root itself for the aiGiftHistoryRoot field. It throws with the resource name of
 * the first child it cannot find. The inflate overloads create the tree and always route through
 * bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemAiGiftHistoryBinding implements ViewBinding {
    @NonNull
    private final CftConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView aiGiftHistoryAvatar;

    @NonNull
    public final ImageView aiGiftHistoryCover;

    @NonNull
    public final TextView aiGiftHistoryName;

    /**
     * Refers to the same object as rootView, so changes through either affect the root; this field
     * is public, while rootView is reachable only via getRoot.
     */
    @NonNull
    public final CftConstraintLayout aiGiftHistoryRoot;

    @NonNull
    public final CftTextButton tvAigcLevel;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private ItemAiGiftHistoryBinding(@NonNull CftConstraintLayout rootView,
            @NonNull ShapeableImageView aiGiftHistoryAvatar, @NonNull ImageView aiGiftHistoryCover,
            @NonNull TextView aiGiftHistoryName, @NonNull CftConstraintLayout aiGiftHistoryRoot,
            @NonNull CftTextButton tvAigcLevel) {
        this.rootView = rootView;
        this.aiGiftHistoryAvatar = aiGiftHistoryAvatar;
        this.aiGiftHistoryCover = aiGiftHistoryCover;
        this.aiGiftHistoryName = aiGiftHistoryName;
        this.aiGiftHistoryRoot = aiGiftHistoryRoot;
        this.tvAigcLevel = tvAigcLevel;
    }

    @Override
    @NonNull
    public CftConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root; a parent, if given,
        // supplies layout params only.
        View root = inflater.inflate(R.layout.item_ai_gift_history, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiGiftHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out with id holding the failing id; reaching the return means all
        // four lookups passed.
        missingId: {
            id = R.id.aiGiftHistoryAvatar;
            ShapeableImageView aiGiftHistoryAvatar = ViewBindings.findChildViewById(rootView, id);
            if (aiGiftHistoryAvatar == null) {
                break missingId;
            }

            id = R.id.aiGiftHistoryCover;
            ImageView aiGiftHistoryCover = ViewBindings.findChildViewById(rootView, id);
            if (aiGiftHistoryCover == null) {
                break missingId;
            }

            id = R.id.aiGiftHistoryName;
            TextView aiGiftHistoryName = ViewBindings.findChildViewById(rootView, id);
            if (aiGiftHistoryName == null) {
                break missingId;
            }

            // The root's own id is never looked up: the root is cast directly, so this step cannot
            // raise the missing-view error, but it throws ClassCastException if the root is not a
            // CftConstraintLayout, and only once the three lookups above have succeeded.
            CftConstraintLayout aiGiftHistoryRoot = (CftConstraintLayout) rootView;

            // Runs after the root cast, so if the root has the wrong type a missing tvAigcLevel is
            // never reported.
            id = R.id.tvAigcLevel;
            CftTextButton tvAigcLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvAigcLevel == null) {
                break missingId;
            }

            return new ItemAiGiftHistoryBinding((CftConstraintLayout) rootView, aiGiftHistoryAvatar,
                    aiGiftHistoryCover, aiGiftHistoryName, aiGiftHistoryRoot, tvAigcLevel);
        }
        // For example, if aiGiftHistoryName is absent, id holds R.id.aiGiftHistoryName here and
        // the thrown message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
