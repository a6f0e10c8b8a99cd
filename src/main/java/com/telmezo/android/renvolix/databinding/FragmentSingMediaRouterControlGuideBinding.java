/*
 * Gives typed, final access to the eighteen child views of the
 * fragment_sing_media_router_control_guide layout, so callers do not have to look them up one at a
 * time. Both inflate overloads end in bind. bind resolves every child id in a fixed order and
 * calls the private constructor only when all of them are found. Otherwise it throws on the first
 * id that is absent. The fields fall into four clusters by prefix: human, none and piano each have
 * a background, icon, mark and text, with human adding an avatar and a list; the volume cluster
 * has a group, number, seek bar and text.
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

public final class FragmentSingMediaRouterControlGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout; bind
   * casts the root to that type, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView singControlGuideHumanAvatar;

  @NonNull
  public final View singControlGuideHumanBg;

  @NonNull
  public final ImageView singControlGuideHumanIcon;

  /**
   * A RecyclerView shows nothing until the caller gives it an adapter and a layout manager,
   * because this binding only hands over the view.
   */
  @NonNull
  public final RecyclerView singControlGuideHumanItems;

  @NonNull
  public final ImageView singControlGuideHumanMark;

  @NonNull
  public final TextView singControlGuideHumanText;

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
   * A ConstraintLayout Group is a helper rather than a drawn view: visibility set on it is applied
   * to each view its layout lists, so one call can show or hide those views together.
   */
  @NonNull
  public final Group singControlGuideVolumeGroup;

  /**
   * Nothing here links this label to the seek bar below, so keeping the shown number in step with
   * the bar's progress is left to the caller.
   */
  @NonNull
  public final TextView singControlGuideVolumeNumber;

  @NonNull
  public final SeekBar singControlGuideVolumeSb;

  @NonNull
  public final TextView singControlGuideVolumeText;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked are non-null.
   */
  private FragmentSingMediaRouterControlGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView singControlGuideHumanAvatar, @NonNull View singControlGuideHumanBg,
      @NonNull ImageView singControlGuideHumanIcon, @NonNull RecyclerView singControlGuideHumanItems,
      @NonNull ImageView singControlGuideHumanMark, @NonNull TextView singControlGuideHumanText,
      @NonNull View singControlGuideNoneBg, @NonNull ImageView singControlGuideNoneIcon,
      @NonNull ImageView singControlGuideNoneMark, @NonNull TextView singControlGuideNoneText,
      @NonNull View singControlGuidePianoBg, @NonNull ImageView singControlGuidePianoIcon,
      @NonNull ImageView singControlGuidePianoMark, @NonNull TextView singControlGuidePianoText,
      @NonNull Group singControlGuideVolumeGroup, @NonNull TextView singControlGuideVolumeNumber,
      @NonNull SeekBar singControlGuideVolumeSb, @NonNull TextView singControlGuideVolumeText) {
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

  /**
   * Returns the same view that was given to bind or produced by inflate; a fragment would
   * typically return it from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, so the root's layout_
   * attributes only take effect once a container gives it params.
   */
  @NonNull
  public static FragmentSingMediaRouterControlGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingMediaRouterControlGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its LayoutParams while attach stays false, so bind sees a fully
    // built tree and the attach step is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_sing_media_router_control_guide, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, but the lookups only search below root, so whether root has a
    // parent does not change the result.
    return bind(root);
  }

  @NonNull
  public static FragmentSingMediaRouterControlGuideBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception.
    int id;
    // Labelled block: each failed lookup breaks to the throw after the block, and the success path
    // leaves through the return at its end.
    missingId: {
      // id is assigned before each lookup so that, at any break, it still holds the id that
      // failed.
      id = R.id.singControlGuideHumanAvatar;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing carries the id.
      AvatarView singControlGuideHumanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideHumanAvatar == null) {
        break missingId;
      }

      id = R.id.singControlGuideHumanBg;
      View singControlGuideHumanBg = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideHumanBg == null) {
        break missingId;
      }

      id = R.id.singControlGuideHumanIcon;
      ImageView singControlGuideHumanIcon = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideHumanIcon == null) {
        break missingId;
      }

      id = R.id.singControlGuideHumanItems;
      RecyclerView singControlGuideHumanItems = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideHumanItems == null) {
        break missingId;
      }

      id = R.id.singControlGuideHumanMark;
      ImageView singControlGuideHumanMark = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideHumanMark == null) {
        break missingId;
      }

      id = R.id.singControlGuideHumanText;
      TextView singControlGuideHumanText = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideHumanText == null) {
        break missingId;
      }

      id = R.id.singControlGuideNoneBg;
      View singControlGuideNoneBg = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideNoneBg == null) {
        break missingId;
      }

      id = R.id.singControlGuideNoneIcon;
      ImageView singControlGuideNoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideNoneIcon == null) {
        break missingId;
      }

      id = R.id.singControlGuideNoneMark;
      ImageView singControlGuideNoneMark = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideNoneMark == null) {
        break missingId;
      }

      id = R.id.singControlGuideNoneText;
      TextView singControlGuideNoneText = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideNoneText == null) {
        break missingId;
      }

      id = R.id.singControlGuidePianoBg;
      View singControlGuidePianoBg = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuidePianoBg == null) {
        break missingId;
      }

      id = R.id.singControlGuidePianoIcon;
      ImageView singControlGuidePianoIcon = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuidePianoIcon == null) {
        break missingId;
      }

      id = R.id.singControlGuidePianoMark;
      ImageView singControlGuidePianoMark = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuidePianoMark == null) {
        break missingId;
      }

      id = R.id.singControlGuidePianoText;
      TextView singControlGuidePianoText = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuidePianoText == null) {
        break missingId;
      }

      // The Group must be found like the other children, so a layout without it fails here even
      // though the Group draws nothing.
      id = R.id.singControlGuideVolumeGroup;
      Group singControlGuideVolumeGroup = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideVolumeGroup == null) {
        break missingId;
      }

      id = R.id.singControlGuideVolumeNumber;
      TextView singControlGuideVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideVolumeNumber == null) {
        break missingId;
      }

      id = R.id.singControlGuideVolumeSb;
      SeekBar singControlGuideVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideVolumeSb == null) {
        break missingId;
      }

      id = R.id.singControlGuideVolumeText;
      TextView singControlGuideVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (singControlGuideVolumeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is some other
      // view type.
      return new FragmentSingMediaRouterControlGuideBinding((ConstraintLayout) rootView,
          singControlGuideHumanAvatar, singControlGuideHumanBg, singControlGuideHumanIcon,
          singControlGuideHumanItems, singControlGuideHumanMark, singControlGuideHumanText,
          singControlGuideNoneBg, singControlGuideNoneIcon, singControlGuideNoneMark,
          singControlGuideNoneText, singControlGuidePianoBg, singControlGuidePianoIcon,
          singControlGuidePianoMark, singControlGuidePianoText, singControlGuideVolumeGroup,
          singControlGuideVolumeNumber, singControlGuideVolumeSb, singControlGuideVolumeText);
    }
    // Only reached through a break. getResourceName returns the package:type/entry form, so a
    // missing singControlGuideVolumeSb yields text ending in :id/singControlGuideVolumeSb.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it; a layout
    // and binding that disagree fail on the first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
