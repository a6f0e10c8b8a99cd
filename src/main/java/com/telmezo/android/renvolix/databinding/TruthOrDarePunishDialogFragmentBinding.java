/*
 * Wraps the inflated punish dialog fragment layout, a FrameLayout root with eight child views:
 * ImageViews, TextViews and one plain View. bind resolves them in field order and either returns a
 * binding with all eight set or throws for the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_punish_dialog_fragment.xml}
 */
public final class TruthOrDarePunishDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView truthPunishAvatar;

  /**
   * Plain View, not a widget subclass, so only View methods such as setOnClickListener are
   * available without a cast.
   */
  @NonNull
  public final View truthPunishConfirm;

  @NonNull
  public final TextView truthPunishConfirmCountdown;

  @NonNull
  public final ImageView truthPunishConfirmIv;

  @NonNull
  public final TextView truthPunishContent;

  @NonNull
  public final TextView truthPunishCountdownTv;

  /**
   * Declared with the fully qualified android.widget.ImageView, which is the same class as the
   * imported ImageView used by the other fields.
   */
  @NonNull
  public final android.widget.ImageView truthPunishMic;

  @NonNull
  public final TextView truthPunishStatusTv;

  private TruthOrDarePunishDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView truthPunishAvatar, @NonNull View truthPunishConfirm, @NonNull TextView truthPunishConfirmCountdown, @NonNull ImageView truthPunishConfirmIv, @NonNull TextView truthPunishContent, @NonNull TextView truthPunishCountdownTv, @NonNull android.widget.ImageView truthPunishMic, @NonNull TextView truthPunishStatusTv) {
    this.rootView = rootView;
    this.truthPunishAvatar = truthPunishAvatar;
    this.truthPunishConfirm = truthPunishConfirm;
    this.truthPunishConfirmCountdown = truthPunishConfirmCountdown;
    this.truthPunishConfirmIv = truthPunishConfirmIv;
    this.truthPunishContent = truthPunishContent;
    this.truthPunishCountdownTv = truthPunishCountdownTv;
    this.truthPunishMic = truthPunishMic;
    this.truthPunishStatusTv = truthPunishStatusTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDarePunishDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; attaching getRoot() is then the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDarePunishDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so this call returns the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.truth_or_dare_punish_dialog_fragment, parent, false);
    // Attaches by hand when asked, which needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDarePunishDialogFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a break jumps out of the block, it still holds the id
    // that came back null.
    int id;
    missingId: {
      id = R.id.truth_punish_avatar;
      ImageView truthPunishAvatar = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishAvatar == null) {
        break missingId;
      }

      id = R.id.truth_punish_confirm;
      View truthPunishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishConfirm == null) {
        break missingId;
      }

      // Two TextViews here have similar ids, truth_punish_confirm_countdown and
      // truth_punish_countdown_tv; each is looked up and stored separately.
      id = R.id.truth_punish_confirm_countdown;
      TextView truthPunishConfirmCountdown = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishConfirmCountdown == null) {
        break missingId;
      }

      id = R.id.truth_punish_confirm_iv;
      ImageView truthPunishConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishConfirmIv == null) {
        break missingId;
      }

      id = R.id.truth_punish_content;
      TextView truthPunishContent = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishContent == null) {
        break missingId;
      }

      id = R.id.truth_punish_countdown_tv;
      TextView truthPunishCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishCountdownTv == null) {
        break missingId;
      }

      id = R.id.truth_punish_mic;
      android.widget.ImageView truthPunishMic = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishMic == null) {
        break missingId;
      }

      id = R.id.truth_punish_status_tv;
      TextView truthPunishStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishStatusTv == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      return new TruthOrDarePunishDialogFragmentBinding((FrameLayout) rootView, truthPunishAvatar, truthPunishConfirm, truthPunishConfirmCountdown, truthPunishConfirmIv, truthPunishContent, truthPunishCountdownTv, truthPunishMic, truthPunishStatusTv);
    }
    // Example: with truth_punish_mic absent the checks stop there and the message ends in
    // :id/truth_punish_mic, and truth_punish_status_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
