/*
 * Ties the views of the fragment_sing_control_guide layout to typed, final fields so callers can
 * reach them without their own lookups. Both inflate overloads build the view tree and hand it to
 * bind, which finds each required child by id, checks its type and either builds the binding or
 * throws, naming the first id it could not find. The fields fall into three sets of background,
 * icon, mark and text views with human, none and piano prefixes, plus a volume set made of a
 * Group, a SeekBar and two TextViews. getRoot returns the same layout root that bind was given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance holds
 * views found in one tree. The fields are final, so a binding never points at a second inflated
 * layout. Inflate or bind again to get views for a new tree.
 */
public final class FragmentSingControlGuideBinding implements ViewBinding {
    // region Instance Vals
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Of the human fields, only this one is an AvatarView. Its layout entry must use that class,
     * or the lookup in bind fails with a ClassCastException.
     */
    @NonNull
    public final AvatarView singControlGuideHumanAvatar;

    @NonNull
    public final View singControlGuideHumanBg;

    @NonNull
    public final ImageView singControlGuideHumanIcon;

    /**
     * Nothing here sets an adapter or layout manager on this list. The caller must attach them
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView singControlGuideHumanItems;

    @NonNull
    public final ImageView singControlGuideHumanMark;

    @NonNull
    public final TextView singControlGuideHumanText;

    /**
     * The none fields mirror the piano set, with a background, icon, mark and text each, but no
     * avatar or list like the human set.
     */
    @NonNull
    public final View singControlGuideNoneBg;

    @NonNull
    public final ImageView singControlGuideNoneIcon;

    @NonNull
    public final ImageView singControlGuideNoneMark;

    @NonNull
    public final TextView singControlGuideNoneText;

    @NonNull
    public final View singControlGuidePianoBg;

    @NonNull
    public final ImageView singControlGuidePianoIcon;

    @NonNull
    public final ImageView singControlGuidePianoMark;

    @NonNull
    public final TextView singControlGuidePianoText;

    /**
     * A ConstraintLayout Group sets visibility for all the views it references at once. Toggle
     * this field rather than each volume view when the layout lists them in the group.
     */
    @NonNull
    public final Group singControlGuideVolumeGroup;

    @NonNull
    public final TextView singControlGuideVolumeNumber;

    /**
     * bind installs no change listener. Whoever drives this slider must keep
     * singControlGuideVolumeNumber in step with its progress.
     */
    @NonNull
    public final SeekBar singControlGuideVolumeSb;

    @NonNull
    public final TextView singControlGuideVolumeText;
    //endregion

    // region Constructors
    private FragmentSingControlGuideBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AvatarView singControlGuideHumanAvatar,
                                            @NonNull View singControlGuideHumanBg,
                                            @NonNull ImageView singControlGuideHumanIcon,
                                            @NonNull RecyclerView singControlGuideHumanItems,
                                            @NonNull ImageView singControlGuideHumanMark,
                                            @NonNull TextView singControlGuideHumanText,
                                            @NonNull View singControlGuideNoneBg,
                                            @NonNull ImageView singControlGuideNoneIcon,
                                            @NonNull ImageView singControlGuideNoneMark,
                                            @NonNull TextView singControlGuideNoneText,
                                            @NonNull View singControlGuidePianoBg,
                                            @NonNull ImageView singControlGuidePianoIcon,
                                            @NonNull ImageView singControlGuidePianoMark,
                                            @NonNull TextView singControlGuidePianoText,
                                            @NonNull Group singControlGuideVolumeGroup,
                                            @NonNull TextView singControlGuideVolumeNumber,
                                            @NonNull SeekBar singControlGuideVolumeSb,
                                            @NonNull TextView singControlGuideVolumeText) {
        // bind calls this only after every lookup returns non-null, which is what makes the
        // @NonNull on each field hold.
        this.rootView = rootView;
        this.singControlGuideHumanAvatar = singControlGuideHumanAvatar;
        this.singControlGuideHumanBg = singControlGuideHumanBg;
        this.singControlGuideHumanIcon = singControlGuideHumanIcon;
        this.singControlGuideHumanItems = singControlGuideHumanItems;
        this.singControlGuideHumanMark = singControlGuideHumanMark;
        this.singControlGuideHumanText = singControlGuideHumanText;
        this.singControlGuideNoneBg = singControlGuideNoneBg;
        this.singControlGuideNoneIcon = singControlGuideNoneIcon;
        this.singControlGuideNoneMark = singControlGuideNoneMark;
        this.singControlGuideNoneText = singControlGuideNoneText;
        this.singControlGuidePianoBg = singControlGuidePianoBg;
        this.singControlGuidePianoIcon = singControlGuidePianoIcon;
        this.singControlGuidePianoMark = singControlGuidePianoMark;
        this.singControlGuidePianoText = singControlGuidePianoText;
        this.singControlGuideVolumeGroup = singControlGuideVolumeGroup;
        this.singControlGuideVolumeNumber = singControlGuideVolumeNumber;
        this.singControlGuideVolumeSb = singControlGuideVolumeSb;
        this.singControlGuideVolumeText = singControlGuideVolumeText;
    }
    // endregion

    // region Static Methods
    @NonNull
    public static FragmentSingControlGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the returned root unattached. LayoutInflater then has no
        // parent to resolve the root element's layout_ attributes against. The caller has to add
        // the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSingControlGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added by hand below. That way
        // root stays the layout's own ConstraintLayout, because inflating with true would return
        // the parent instead. bind needs the layout root to find the children and to cast it.
        View root = inflater.inflate(R.layout.fragment_sing_control_guide, parent, false);
        // attachToParent true needs a non-null parent; with null, the addView call throws a
        // NullPointerException. A false flag with a non-null parent uses the parent only for
        // layout params.
        if (attachToParent) {
            parent.addView(root);
        }

        // Both inflate paths end here, so a layout that lacks a required id fails at inflate time
        // with the same exception bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentSingControlGuideBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return, leaving id
        // set to the lookup that failed. For example, if only sing_control_guide_human_icon is
        // missing, the avatar and background lookups pass. id then holds human_icon when the break
        // happens, and the message names that id. Checks run in field order, so only the first
        // missing id is reported.
        missingId:
        {
            id = R.id.sing_control_guide_human_avatar;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id. The typed local makes the generic result cast, so a view with the right id
            // but another class throws a ClassCastException instead of breaking here.
            AvatarView singControlGuideHumanAvatar = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideHumanAvatar == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_human_bg;
            View singControlGuideHumanBg = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideHumanBg == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_human_icon;
            ImageView singControlGuideHumanIcon = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideHumanIcon == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_human_items;
            RecyclerView singControlGuideHumanItems = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideHumanItems == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_human_mark;
            ImageView singControlGuideHumanMark = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideHumanMark == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_human_text;
            TextView singControlGuideHumanText = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideHumanText == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_none_bg;
            View singControlGuideNoneBg = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideNoneBg == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_none_icon;
            ImageView singControlGuideNoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideNoneIcon == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_none_mark;
            ImageView singControlGuideNoneMark = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideNoneMark == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_none_text;
            TextView singControlGuideNoneText = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideNoneText == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_piano_bg;
            View singControlGuidePianoBg = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuidePianoBg == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_piano_icon;
            ImageView singControlGuidePianoIcon = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuidePianoIcon == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_piano_mark;
            ImageView singControlGuidePianoMark = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuidePianoMark == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_piano_text;
            TextView singControlGuidePianoText = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuidePianoText == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_volume_group;
            Group singControlGuideVolumeGroup = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideVolumeGroup == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_volume_number;
            TextView singControlGuideVolumeNumber = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideVolumeNumber == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_volume_sb;
            SeekBar singControlGuideVolumeSb = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideVolumeSb == null) {
                break missingId;
            }

            id = R.id.sing_control_guide_volume_text;
            TextView singControlGuideVolumeText = ViewBindings.findChildViewById(rootView, id);
            if (singControlGuideVolumeText == null) {
                break missingId;
            }

            // This is reached only once all eighteen children are found. The cast of rootView to
            // ConstraintLayout comes last, so a root of another type throws a ClassCastException
            // only after every child check has passed.
            return new FragmentSingControlGuideBinding(
                    (ConstraintLayout) rootView, singControlGuideHumanAvatar, singControlGuideHumanBg,
                    singControlGuideHumanIcon, singControlGuideHumanItems, singControlGuideHumanMark,
                    singControlGuideHumanText, singControlGuideNoneBg, singControlGuideNoneIcon,
                    singControlGuideNoneMark, singControlGuideNoneText, singControlGuidePianoBg,
                    singControlGuidePianoIcon, singControlGuidePianoMark, singControlGuidePianoText,
                    singControlGuideVolumeGroup, singControlGuideVolumeNumber, singControlGuideVolumeSb,
                    singControlGuideVolumeText);
        }

        // getResourceName turns the int id into its package:type/entry name, which makes the
        // message readable. The local String shares the label's name but is a separate variable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in an exception, never a null binding, so a mismatch between layout
        // and binding shows up at the first bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion

    // region Instance Methods
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The returned root is the same object bind received. After inflate with attachToParent
        // true, it is already a child of the given parent, so adding it again would fail.
        return rootView;
    }
    // endregion
}
