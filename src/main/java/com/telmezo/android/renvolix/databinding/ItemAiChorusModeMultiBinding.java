/*
 * Holds direct references to the child views of the item_ai_chorus_mode_multi layout, so callers
 * reach each child without repeated lookups. A caller either inflates the layout through an
 * inflate overload, which always ends in bind, or passes a root it already inflated straight to
 * bind. bind looks up each required child by id in a fixed order. If any child is absent it throws
 * with that child's resource name, so no partly filled instance is ever returned. Once built,
 * every field is final and non-null, and getRoot returns the ConstraintLayout under which all of
 * them were found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.opt.AIChorusScrollView;
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.view.AiChorusMultiAvatarWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public final class ItemAiChorusModeMultiBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot; it is the same object
     * bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout downloadContainer;

    /**
     * Bound from id downloadContainer_percent: the field name drops the underscore and camel-cases
     * the rest, so search the layout for the id form, not this name.
     */
    @NonNull
    public final TextView downloadContainerPercent;

    /**
     * First of six avatar widget fields, bound to ids multiModeAvatar0 through multiModeAvatar5 in
     * numeric order; the count is fixed here, so a seventh slot needs a new field, a constructor
     * parameter and a lookup in bind.
     */
    @NonNull
    public final AiChorusMultiAvatarWidget multiModeAvatar0;

    @NonNull
    public final AiChorusMultiAvatarWidget multiModeAvatar1;

    @NonNull
    public final AiChorusMultiAvatarWidget multiModeAvatar2;

    @NonNull
    public final AiChorusMultiAvatarWidget multiModeAvatar3;

    @NonNull
    public final AiChorusMultiAvatarWidget multiModeAvatar4;

    @NonNull
    public final AiChorusMultiAvatarWidget multiModeAvatar5;

    @NonNull
    public final RoundCornerImageView multiModeBg;

    @NonNull
    public final LinearLayout multiModeJoinBtn;

    @NonNull
    public final TextView multiModeJoinBtnProgress;

    @NonNull
    public final TextView multiModeJoinBtnText;

    @NonNull
    public final TextView multiModeLabel;

    @NonNull
    public final SingleLineLyricView multiModeLyricView;

    @NonNull
    public final TextView multiModeProgressText;

    /**
     * Typed as plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View multiModeSelectContainerBg;

    @NonNull
    public final AppCompatImageView multiModeTogglePlayBtn;

    @NonNull
    public final AIChorusScrollView multiModeUserContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; parameters follow the order of the lookups there.
     */
    private ItemAiChorusModeMultiBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout downloadContainer, @NonNull TextView downloadContainerPercent,
            @NonNull AiChorusMultiAvatarWidget multiModeAvatar0,
            @NonNull AiChorusMultiAvatarWidget multiModeAvatar1,
            @NonNull AiChorusMultiAvatarWidget multiModeAvatar2,
            @NonNull AiChorusMultiAvatarWidget multiModeAvatar3,
            @NonNull AiChorusMultiAvatarWidget multiModeAvatar4,
            @NonNull AiChorusMultiAvatarWidget multiModeAvatar5,
            @NonNull RoundCornerImageView multiModeBg, @NonNull LinearLayout multiModeJoinBtn,
            @NonNull TextView multiModeJoinBtnProgress, @NonNull TextView multiModeJoinBtnText,
            @NonNull TextView multiModeLabel, @NonNull SingleLineLyricView multiModeLyricView,
            @NonNull TextView multiModeProgressText, @NonNull View multiModeSelectContainerBg,
            @NonNull AppCompatImageView multiModeTogglePlayBtn,
            @NonNull AIChorusScrollView multiModeUserContainer) {
        this.rootView = rootView;
        this.downloadContainer = downloadContainer;
        this.downloadContainerPercent = downloadContainerPercent;
        this.multiModeAvatar0 = multiModeAvatar0;
        this.multiModeAvatar1 = multiModeAvatar1;
        this.multiModeAvatar2 = multiModeAvatar2;
        this.multiModeAvatar3 = multiModeAvatar3;
        this.multiModeAvatar4 = multiModeAvatar4;
        this.multiModeAvatar5 = multiModeAvatar5;
        this.multiModeBg = multiModeBg;
        this.multiModeJoinBtn = multiModeJoinBtn;
        this.multiModeJoinBtnProgress = multiModeJoinBtnProgress;
        this.multiModeJoinBtnText = multiModeJoinBtnText;
        this.multiModeLabel = multiModeLabel;
        this.multiModeLyricView = multiModeLyricView;
        this.multiModeProgressText = multiModeProgressText;
        this.multiModeSelectContainerBg = multiModeSelectContainerBg;
        this.multiModeTogglePlayBtn = multiModeTogglePlayBtn;
        this.multiModeUserContainer = multiModeUserContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static ItemAiChorusModeMultiBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from,
        // so the XML layout attributes on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChorusModeMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the new root instead of the
        // parent, which bind needs; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_ai_chorus_mode_multi, parent, false);
        // Attaching is done by hand afterwards, so passing true requires a non-null parent,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so a layout lacking any required id fails at inflation
        // time rather than at first use of a field.
        return bind(root);
    }

    @NonNull
    public static ItemAiChorusModeMultiBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: a failed lookup breaks out while id still holds the id that failed, so
        // the code after the block can name it; reaching the return means all 18 lookups
        // succeeded.
        missingId: {
            // id is reassigned before each lookup and the lookups run in this fixed order, so when
            // several views are absent, only the first one in this order is reported.
            id = R.id.downloadContainer;
            // The lookup's generic result is cast to the declared local type, so a view that has
            // this id but a different class throws ClassCastException here instead of the
            // missing-view message.
            LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
            if (downloadContainer == null) {
                break missingId;
            }

            id = R.id.downloadContainer_percent;
            TextView downloadContainerPercent = ViewBindings.findChildViewById(rootView, id);
            if (downloadContainerPercent == null) {
                break missingId;
            }

            id = R.id.multiModeAvatar0;
            AiChorusMultiAvatarWidget multiModeAvatar0 = ViewBindings.findChildViewById(rootView, id);
            if (multiModeAvatar0 == null) {
                break missingId;
            }

            id = R.id.multiModeAvatar1;
            AiChorusMultiAvatarWidget multiModeAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (multiModeAvatar1 == null) {
                break missingId;
            }

            id = R.id.multiModeAvatar2;
            AiChorusMultiAvatarWidget multiModeAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (multiModeAvatar2 == null) {
                break missingId;
            }

            id = R.id.multiModeAvatar3;
            AiChorusMultiAvatarWidget multiModeAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (multiModeAvatar3 == null) {
                break missingId;
            }

            id = R.id.multiModeAvatar4;
            AiChorusMultiAvatarWidget multiModeAvatar4 = ViewBindings.findChildViewById(rootView, id);
            if (multiModeAvatar4 == null) {
                break missingId;
            }

            id = R.id.multiModeAvatar5;
            AiChorusMultiAvatarWidget multiModeAvatar5 = ViewBindings.findChildViewById(rootView, id);
            if (multiModeAvatar5 == null) {
                break missingId;
            }

            id = R.id.multiModeBg;
            RoundCornerImageView multiModeBg = ViewBindings.findChildViewById(rootView, id);
            if (multiModeBg == null) {
                break missingId;
            }

            id = R.id.multiModeJoinBtn;
            LinearLayout multiModeJoinBtn = ViewBindings.findChildViewById(rootView, id);
            if (multiModeJoinBtn == null) {
                break missingId;
            }

            id = R.id.multiModeJoinBtnProgress;
            TextView multiModeJoinBtnProgress = ViewBindings.findChildViewById(rootView, id);
            if (multiModeJoinBtnProgress == null) {
                break missingId;
            }

            id = R.id.multiModeJoinBtnText;
            TextView multiModeJoinBtnText = ViewBindings.findChildViewById(rootView, id);
            if (multiModeJoinBtnText == null) {
                break missingId;
            }

            id = R.id.multiModeLabel;
            TextView multiModeLabel = ViewBindings.findChildViewById(rootView, id);
            if (multiModeLabel == null) {
                break missingId;
            }

            id = R.id.multiModeLyricView;
            SingleLineLyricView multiModeLyricView = ViewBindings.findChildViewById(rootView, id);
            if (multiModeLyricView == null) {
                break missingId;
            }

            id = R.id.multiModeProgressText;
            TextView multiModeProgressText = ViewBindings.findChildViewById(rootView, id);
            if (multiModeProgressText == null) {
                break missingId;
            }

            id = R.id.multiModeSelectContainerBg;
            View multiModeSelectContainerBg = ViewBindings.findChildViewById(rootView, id);
            if (multiModeSelectContainerBg == null) {
                break missingId;
            }

            id = R.id.multiModeTogglePlayBtn;
            AppCompatImageView multiModeTogglePlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (multiModeTogglePlayBtn == null) {
                break missingId;
            }

            id = R.id.multiModeUserContainer;
            AIChorusScrollView multiModeUserContainer = ViewBindings.findChildViewById(rootView, id);
            if (multiModeUserContainer == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new ItemAiChorusModeMultiBinding((ConstraintLayout) rootView, downloadContainer,
                    downloadContainerPercent, multiModeAvatar0, multiModeAvatar1, multiModeAvatar2,
                    multiModeAvatar3, multiModeAvatar4, multiModeAvatar5, multiModeBg,
                    multiModeJoinBtn, multiModeJoinBtnProgress, multiModeJoinBtnText,
                    multiModeLabel, multiModeLyricView, multiModeProgressText,
                    multiModeSelectContainerBg, multiModeTogglePlayBtn, multiModeUserContainer);
        }
        // Reached only through a break; for example, if multiModeLabel is the first absent view,
        // id still holds R.id.multiModeLabel, and getResourceName turns it into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the NonNull promise of the fields: no caller
        // ever holds a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
