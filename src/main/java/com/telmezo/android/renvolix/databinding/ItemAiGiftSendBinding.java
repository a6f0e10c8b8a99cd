/*
 * Binds the item_ai_gift_send layout, whose CftConstraintLayout root holds a CftTextButton, a
 * cover image, two LinearLayouts and three text views. bind finds each child by id in declaration
 * order and uses the root itself as clRoot. It either returns every view non-null or throws,
 * naming the first id it failed to find. The inflate overloads build the tree and always pass
 * through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemAiGiftSendBinding implements ViewBinding {
    @NonNull
    private final CftConstraintLayout rootView;

    @NonNull
    public final CftTextButton btnRetry;

    /**
     * Same object as rootView, so layout changes made through clRoot act on the root that getRoot
     * returns.
     */
    @NonNull
    public final CftConstraintLayout clRoot;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout llMake;

    @NonNull
    public final LinearLayout llMakeError;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvGenerating;

    @NonNull
    public final TextView tvMakeTime;

    /**
     * Private, so instances exist only after bind has found all seven children and cast the root.
     */
    private ItemAiGiftSendBinding(@NonNull CftConstraintLayout rootView,
            @NonNull CftTextButton btnRetry, @NonNull CftConstraintLayout clRoot,
            @NonNull ImageView ivCover, @NonNull LinearLayout llMake,
            @NonNull LinearLayout llMakeError, @NonNull TextView tvError,
            @NonNull TextView tvGenerating, @NonNull TextView tvMakeTime) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.clRoot = clRoot;
        this.ivCover = ivCover;
        this.llMake = llMake;
        this.llMakeError = llMakeError;
        this.tvError = tvError;
        this.tvGenerating = tvGenerating;
        this.tvMakeTime = tvMakeTime;
    }

    @Override
    @NonNull
    public CftConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiGiftSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the new root, not the parent, comes back for bind; a given
        // parent only shapes its layout params.
        View root = inflater.inflate(R.layout.item_ai_gift_send, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiGiftSendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id set to the failing id; reaching the
        // return means all seven lookups passed.
        missingId: {
            id = R.id.btnRetry;
            CftTextButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up, after btnRetry is found. A missing
            // btnRetry is therefore reported before a wrong root type, which would throw
            // ClassCastException here.
            CftConstraintLayout clRoot = (CftConstraintLayout) rootView;

            // From here on, a missing view is only reported if the root cast above succeeded.
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.llMake;
            LinearLayout llMake = ViewBindings.findChildViewById(rootView, id);
            if (llMake == null) {
                break missingId;
            }

            id = R.id.llMakeError;
            LinearLayout llMakeError = ViewBindings.findChildViewById(rootView, id);
            if (llMakeError == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvGenerating;
            TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerating == null) {
                break missingId;
            }

            id = R.id.tvMakeTime;
            TextView tvMakeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeTime == null) {
                break missingId;
            }

            // The root is cast again for rootView; this yields the same object as clRoot, already
            // checked above.
            return new ItemAiGiftSendBinding((CftConstraintLayout) rootView, btnRetry, clRoot,
                    ivCover, llMake, llMakeError, tvError, tvGenerating, tvMakeTime);
        }
        // For example, if llMake exists but llMakeError does not, id holds R.id.llMakeError here
        // and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
