/*
 * Wraps a view tree inflated from R.layout.layout_song_leadsinger, whose root must be a
 * ConstraintLayout, and exposes twenty-one views as final fields. One of these is the root itself,
 * under the name leadsingerBottomview. bind performs twenty lookups by ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. The names human, off and piano
 * each appear on a ConstraintLayout, an ImageView and a TextView. Alongside these are three
 * interest_choose item images, an AvatarView, a SeekBar, a RecyclerView and several TextViews and
 * plain Views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class LayoutSongLeadsingerBinding implements ViewBinding {
  /**
   * Same object as leadsingerBottomview; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * interestChooseItemhuman, interestChooseItemoff and interestChooseItempiano are found by their
   * own IDs, separate from the leadsingerHumanIv, leadsingerOffIv and leadsingerPianoIv images.
   */
  @NonNull
  public final ImageView interestChooseItemhuman;

  @NonNull
  public final ImageView interestChooseItemoff;

  @NonNull
  public final ImageView interestChooseItempiano;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout leadsingerBottomview;

  @NonNull
  public final ConstraintLayout leadsingerHuman;

  @NonNull
  public final ImageView leadsingerHumanIv;

  @NonNull
  public final TextView leadsingerHumanTv;

  /**
   * The assignment in bind throws ClassCastException if the view with this ID is not an
   * AvatarView.
   */
  @NonNull
  public final AvatarView leadsingerHumanUserIcon;

  @NonNull
  public final ConstraintLayout leadsingerOff;

  @NonNull
  public final ImageView leadsingerOffIv;

  @NonNull
  public final TextView leadsingerOffTv;

  @NonNull
  public final ConstraintLayout leadsingerPiano;

  @NonNull
  public final ImageView leadsingerPianoIv;

  @NonNull
  public final TextView leadsingerPianoTv;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final View spaceView;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView textVolumeNumber;

  @NonNull
  public final RecyclerView ugcGuideRecyclerview;

  @NonNull
  public final TextView ugcGuideVolume;

  /**
   * Private, and called only from bind after all twenty lookups succeed, so every field is
   * non-null. Many neighbouring parameters share a type, so the argument order in bind must match
   * this parameter order exactly. A swap there would still compile but would wire the wrong views
   * to these fields.
   */
  private LayoutSongLeadsingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView interestChooseItemhuman,
      @NonNull ImageView interestChooseItemoff, @NonNull ImageView interestChooseItempiano,
      @NonNull ConstraintLayout leadsingerBottomview, @NonNull ConstraintLayout leadsingerHuman,
      @NonNull ImageView leadsingerHumanIv, @NonNull TextView leadsingerHumanTv,
      @NonNull AvatarView leadsingerHumanUserIcon, @NonNull ConstraintLayout leadsingerOff,
      @NonNull ImageView leadsingerOffIv, @NonNull TextView leadsingerOffTv,
      @NonNull ConstraintLayout leadsingerPiano, @NonNull ImageView leadsingerPianoIv,
      @NonNull TextView leadsingerPianoTv, @NonNull SeekBar sbVolume, @NonNull View spaceView,
      @NonNull View splitLine, @NonNull TextView textVolumeNumber,
      @NonNull RecyclerView ugcGuideRecyclerview, @NonNull TextView ugcGuideVolume) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.interestChooseItemhuman = interestChooseItemhuman;
    this.interestChooseItemoff = interestChooseItemoff;
    this.interestChooseItempiano = interestChooseItempiano;
    this.leadsingerBottomview = leadsingerBottomview;
    this.leadsingerHuman = leadsingerHuman;
    this.leadsingerHumanIv = leadsingerHumanIv;
    this.leadsingerHumanTv = leadsingerHumanTv;
    this.leadsingerHumanUserIcon = leadsingerHumanUserIcon;
    this.leadsingerOff = leadsingerOff;
    this.leadsingerOffIv = leadsingerOffIv;
    this.leadsingerOffTv = leadsingerOffTv;
    this.leadsingerPiano = leadsingerPiano;
    this.leadsingerPianoIv = leadsingerPianoIv;
    this.leadsingerPianoTv = leadsingerPianoTv;
    this.sbVolume = sbVolume;
    this.spaceView = spaceView;
    this.splitLine = splitLine;
    this.textVolumeNumber = textVolumeNumber;
    this.ugcGuideRecyclerview = ugcGuideRecyclerview;
    this.ugcGuideVolume = ugcGuideVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongLeadsingerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongLeadsingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_song_leadsinger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongLeadsingerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the error path. Because id is set before each lookup, the
    // error always names the first missing view in this order.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.interest_choose_itemhuman;
      ImageView interestChooseItemhuman = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseItemhuman == null) {
        break missingId;
      }

      id = R.id.interest_choose_itemoff;
      ImageView interestChooseItemoff = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseItemoff == null) {
        break missingId;
      }

      id = R.id.interest_choose_itempiano;
      ImageView interestChooseItempiano = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseItempiano == null) {
        break missingId;
      }

      // This step uses the root itself rather than a lookup, so id is left unchanged and no break
      // can happen here. A root that is not a ConstraintLayout throws ClassCastException at this
      // point, before any later lookup runs.
      ConstraintLayout leadsingerBottomview = (ConstraintLayout) rootView;

      id = R.id.leadsinger_human;
      ConstraintLayout leadsingerHuman = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerHuman == null) {
        break missingId;
      }

      id = R.id.leadsinger_human_iv;
      ImageView leadsingerHumanIv = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerHumanIv == null) {
        break missingId;
      }

      id = R.id.leadsinger_human_tv;
      TextView leadsingerHumanTv = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerHumanTv == null) {
        break missingId;
      }

      id = R.id.leadsinger_human_user_icon;
      AvatarView leadsingerHumanUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerHumanUserIcon == null) {
        break missingId;
      }

      id = R.id.leadsinger_off;
      ConstraintLayout leadsingerOff = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerOff == null) {
        break missingId;
      }

      id = R.id.leadsinger_off_iv;
      ImageView leadsingerOffIv = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerOffIv == null) {
        break missingId;
      }

      id = R.id.leadsinger_off_tv;
      TextView leadsingerOffTv = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerOffTv == null) {
        break missingId;
      }

      id = R.id.leadsinger_piano;
      ConstraintLayout leadsingerPiano = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerPiano == null) {
        break missingId;
      }

      id = R.id.leadsinger_piano_iv;
      ImageView leadsingerPianoIv = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerPianoIv == null) {
        break missingId;
      }

      id = R.id.leadsinger_piano_tv;
      TextView leadsingerPianoTv = ViewBindings.findChildViewById(rootView, id);
      if (leadsingerPianoTv == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      // findChildViewById is generic, so a view with this ID that is not a SeekBar fails on this
      // assignment with ClassCastException rather than yielding null.
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.text_volume_number;
      TextView textVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVolumeNumber == null) {
        break missingId;
      }

      id = R.id.ugc_guide_recyclerview;
      RecyclerView ugcGuideRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ugcGuideRecyclerview == null) {
        break missingId;
      }

      id = R.id.ugc_guide_volume;
      TextView ugcGuideVolume = ViewBindings.findChildViewById(rootView, id);
      if (ugcGuideVolume == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have passed; the arguments follow the constructor's
      // parameter order exactly.
      return new LayoutSongLeadsingerBinding((ConstraintLayout) rootView, bottomContainer,
          interestChooseItemhuman, interestChooseItemoff, interestChooseItempiano,
          leadsingerBottomview, leadsingerHuman, leadsingerHumanIv, leadsingerHumanTv,
          leadsingerHumanUserIcon, leadsingerOff, leadsingerOffIv, leadsingerOffTv,
          leadsingerPiano, leadsingerPianoIv, leadsingerPianoTv, sbVolume, spaceView,
          splitLine, textVolumeNumber, ugcGuideRecyclerview, ugcGuideVolume);
    }
    // Example: if leadsinger_off_tv is missing, every lookup through leadsinger_off_iv passes and
    // id still holds R.id.leadsinger_off_tv. getResourceName turns that into the full name ending
    // in id/leadsinger_off_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
