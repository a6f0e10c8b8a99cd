/*
 * View binding for a FrameLayout layout holding a hint bubble, a top image, three border views,
 * three avatar views and a FrameLayout that groups the avatars. inflate builds the tree and passes
 * it to bind, which looks up the nine children by id in a fixed order. If all nine are found it
 * returns a binding with every field set; otherwise it throws naming the first id not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPreviewAiHintBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HintBubbleView previewAiHint;

    @NonNull
    public final ImageView previewAiTopHint;

    @NonNull
    public final View previewBorder1;

    @NonNull
    public final View previewBorder2;

    @NonNull
    public final View previewBorder3;

    @NonNull
    public final AvatarView previewUser1;

    @NonNull
    public final AvatarView previewUser2;

    @NonNull
    public final AvatarView previewUser3;

    /**
     * A separate child FrameLayout, distinct from the private root.
     */
    @NonNull
    public final FrameLayout previewUserLayout;

    private LayoutPreviewAiHintBinding(
        @NonNull FrameLayout rootView,
        @NonNull HintBubbleView previewAiHint,
        @NonNull ImageView previewAiTopHint,
        @NonNull View previewBorder1,
        @NonNull View previewBorder2,
        @NonNull View previewBorder3,
        @NonNull AvatarView previewUser1,
        @NonNull AvatarView previewUser2,
        @NonNull AvatarView previewUser3,
        @NonNull FrameLayout previewUserLayout
    ) {
        this.rootView = rootView;
        this.previewAiHint = previewAiHint;
        this.previewAiTopHint = previewAiTopHint;
        this.previewBorder1 = previewBorder1;
        this.previewBorder2 = previewBorder2;
        this.previewBorder3 = previewBorder3;
        this.previewUser1 = previewUser1;
        this.previewUser2 = previewUser2;
        this.previewUser3 = previewUser3;
        this.previewUserLayout = previewUserLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreviewAiHintBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreviewAiHintBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attach false the parent only provides layout params; when attachToParent is true a
        // null parent fails at addView.
        View root = inflater.inflate(2131560223, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreviewAiHintBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the view that was not found.
        missingId: {
            // Lookups run in field order; a missing hint stops the search before any later view is
            // checked.
            id = 2131369773;
            HintBubbleView previewAiHint = ViewBindings.findChildViewById(rootView, id);
            if (previewAiHint == null) {
                break missingId;
            }

            id = 2131369774;
            ImageView previewAiTopHint = ViewBindings.findChildViewById(rootView, id);
            if (previewAiTopHint == null) {
                break missingId;
            }

            id = 2131369775;
            // The border lookups ask only for View, so any view type under these ids is accepted.
            View previewBorder1 = ViewBindings.findChildViewById(rootView, id);
            if (previewBorder1 == null) {
                break missingId;
            }

            id = 2131369776;
            View previewBorder2 = ViewBindings.findChildViewById(rootView, id);
            if (previewBorder2 == null) {
                break missingId;
            }

            id = 2131369777;
            View previewBorder3 = ViewBindings.findChildViewById(rootView, id);
            if (previewBorder3 == null) {
                break missingId;
            }

            id = 2131369786;
            AvatarView previewUser1 = ViewBindings.findChildViewById(rootView, id);
            if (previewUser1 == null) {
                break missingId;
            }

            id = 2131369787;
            AvatarView previewUser2 = ViewBindings.findChildViewById(rootView, id);
            if (previewUser2 == null) {
                break missingId;
            }

            id = 2131369788;
            AvatarView previewUser3 = ViewBindings.findChildViewById(rootView, id);
            if (previewUser3 == null) {
                break missingId;
            }

            id = 2131369789;
            FrameLayout previewUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewUserLayout == null) {
                break missingId;
            }

            // Reached only when all nine lookups return views; the root must be a FrameLayout for
            // the cast to succeed.
            return new LayoutPreviewAiHintBinding((FrameLayout) rootView, previewAiHint,
                previewAiTopHint, previewBorder1, previewBorder2, previewBorder3, previewUser1,
                previewUser2, previewUser3, previewUserLayout);
        }
        // The error reports the resource name of the first missing id, for example the hint id if
        // the bubble is absent, even when later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
