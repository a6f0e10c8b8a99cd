/*
 * Binds the item_ai_gift_inspiration layout, whose CftLinearLayout root holds a cover image and a
 * text view. bind first takes the root itself as cftItem, then finds the two children by id and
 * throws with the name of the first one missing. inflate creates the tree and passes its root to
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

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

public final class ItemAiGiftInspirationBinding implements ViewBinding {
    @NonNull
    private final CftLinearLayout rootView;

    /**
     * Same object as rootView, exposed publicly under this name while rootView is reachable only
     * through getRoot.
     */
    @NonNull
    public final CftLinearLayout cftItem;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTipWord;

    /**
     * Private, so only bind creates instances, after both children were found.
     */
    private ItemAiGiftInspirationBinding(@NonNull CftLinearLayout rootView,
            @NonNull CftLinearLayout cftItem, @NonNull ImageView ivCover,
            @NonNull TextView tvTipWord) {
        this.rootView = rootView;
        this.cftItem = cftItem;
        this.ivCover = ivCover;
        this.tvTipWord = tvTipWord;
    }

    @Override
    @NonNull
    public CftLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiGiftInspirationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiGiftInspirationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.item_ai_gift_inspiration, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiGiftInspirationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        CftLinearLayout cftItem = (CftLinearLayout) rootView;

        // The root cast above runs before any lookup, so a root of the wrong type throws
        // ClassCastException before a missing ivCover or tvTipWord could be reported.
        int id;
        missingId: {
            // ivCover is checked before tvTipWord, so if both are absent only ivCover is named.
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvTipWord;
            TextView tvTipWord = ViewBindings.findChildViewById(rootView, id);
            if (tvTipWord == null) {
                break missingId;
            }

            return new ItemAiGiftInspirationBinding((CftLinearLayout) rootView, cftItem, ivCover,
                    tvTipWord);
        }
        // For example, if ivCover exists but tvTipWord does not, id holds R.id.tvTipWord here and
        // the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
