/*
 * Binds the ktv_single_view_layout resource, whose root is a ConstraintLayout, to thirteen typed
 * fields, one per required child. The inflate overloads load the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order, throws on the first one absent, and otherwise
 * casts the root and builds one holder through the private constructor. Unlike some layouts, none
 * of the fields here holds the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class KtvSingleViewLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; none of the public fields holds this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avatarWaveAnimate;

  @NonNull
  public final KtvAvatarView currentHead;

  @NonNull
  public final ImageView currentHeadMicEmoji;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final LinearLayout currentPreparing;

  @NonNull
  public final ImageView currentTailIcon;

  @NonNull
  public final LinearLayout ktvCurrentOptLayout;

  @NonNull
  public final TextView micOff;

  @NonNull
  public final TextView noMicInvite;

  @NonNull
  public final ImageView othersMuteState;

  @NonNull
  public final TextView roomTopFocus;

  @NonNull
  public final TextView startSing;

  @NonNull
  public final TextView tagOwner;

  /**
   * Private, so instances come only from bind after all thirteen lookups have returned non-null.
   */
  private KtvSingleViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avatarWaveAnimate, @NonNull KtvAvatarView currentHead,
      @NonNull ImageView currentHeadMicEmoji, @NonNull TextView currentName,
      @NonNull LinearLayout currentPreparing, @NonNull ImageView currentTailIcon,
      @NonNull LinearLayout ktvCurrentOptLayout, @NonNull TextView micOff,
      @NonNull TextView noMicInvite, @NonNull ImageView othersMuteState,
      @NonNull TextView roomTopFocus, @NonNull TextView startSing, @NonNull TextView tagOwner) {
    this.rootView = rootView;
    this.avatarWaveAnimate = avatarWaveAnimate;
    this.currentHead = currentHead;
    this.currentHeadMicEmoji = currentHeadMicEmoji;
    this.currentName = currentName;
    this.currentPreparing = currentPreparing;
    this.currentTailIcon = currentTailIcon;
    this.ktvCurrentOptLayout = ktvCurrentOptLayout;
    this.micOff = micOff;
    this.noMicInvite = noMicInvite;
    this.othersMuteState = othersMuteState;
    this.roomTopFocus = roomTopFocus;
    this.startSing = startSing;
    this.tagOwner = tagOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without layout params from a
   * container.
   */
  @NonNull
  public static KtvSingleViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives the root through
   * addView.
   */
  @NonNull
  public static KtvSingleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only shapes layout params, and addView below
    // attaches the root before bind runs.
    View root = inflater.inflate(R.layout.ktv_single_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, because the single cast at the end
   * throws ClassCastException otherwise.
   */
  @NonNull
  public static KtvSingleViewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the id just searched; a full
    // pass returns from inside it.
    missingId: {
      id = R.id.avatar_wave_animate;
      AnimView avatarWaveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (avatarWaveAnimate == null) {
        break missingId;
      }

      id = R.id.current_head;
      KtvAvatarView currentHead = ViewBindings.findChildViewById(rootView, id);
      if (currentHead == null) {
        break missingId;
      }

      id = R.id.current_head_mic_emoji;
      ImageView currentHeadMicEmoji = ViewBindings.findChildViewById(rootView, id);
      if (currentHeadMicEmoji == null) {
        break missingId;
      }

      id = R.id.current_name;
      TextView currentName = ViewBindings.findChildViewById(rootView, id);
      if (currentName == null) {
        break missingId;
      }

      id = R.id.current_preparing;
      LinearLayout currentPreparing = ViewBindings.findChildViewById(rootView, id);
      if (currentPreparing == null) {
        break missingId;
      }

      id = R.id.current_tail_icon;
      ImageView currentTailIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentTailIcon == null) {
        break missingId;
      }

      id = R.id.ktv_current_opt_layout;
      LinearLayout ktvCurrentOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktvCurrentOptLayout == null) {
        break missingId;
      }

      id = R.id.mic_off;
      TextView micOff = ViewBindings.findChildViewById(rootView, id);
      if (micOff == null) {
        break missingId;
      }

      id = R.id.no_mic_invite;
      TextView noMicInvite = ViewBindings.findChildViewById(rootView, id);
      if (noMicInvite == null) {
        break missingId;
      }

      id = R.id.others_mute_state;
      ImageView othersMuteState = ViewBindings.findChildViewById(rootView, id);
      if (othersMuteState == null) {
        break missingId;
      }

      id = R.id.room_top_focus;
      TextView roomTopFocus = ViewBindings.findChildViewById(rootView, id);
      if (roomTopFocus == null) {
        break missingId;
      }

      id = R.id.start_sing;
      TextView startSing = ViewBindings.findChildViewById(rootView, id);
      if (startSing == null) {
        break missingId;
      }

      id = R.id.tag_owner;
      TextView tagOwner = ViewBindings.findChildViewById(rootView, id);
      if (tagOwner == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root of the wrong type
      // with all children present still throws ClassCastException.
      return new KtvSingleViewLayoutBinding((ConstraintLayout) rootView, avatarWaveAnimate,
          currentHead, currentHeadMicEmoji, currentName, currentPreparing, currentTailIcon,
          ktvCurrentOptLayout, micOff, noMicInvite, othersMuteState, roomTopFocus, startSing,
          tagOwner);
    }
    // id is the first id in the order above that returned null; with both mic_off and tag_owner
    // missing, the message names mic_off.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
