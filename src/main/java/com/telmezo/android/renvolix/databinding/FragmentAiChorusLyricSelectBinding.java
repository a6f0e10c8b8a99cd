/*
 * Binds the fragment_ai_chorus_lyric_select layout, whose ConstraintLayout root holds a recycler
 * list, close, confirm and feedback buttons, two avatar and username pairs, a song title and
 * background views. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up all thirteen children by id in one fixed sequence and returns an instance only when
 * every lookup succeeded. Otherwise it throws a NullPointerException naming the first id that was
 * not found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentAiChorusLyricSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aiChorusIcon;

  @NonNull
  public final RecyclerView aiChorusRecyclerview;

  /**
   * Declared as plain View, so any view class under ai_chorus_top_bg satisfies the lookup, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View aiChorusTopBg;

  /**
   * Like aiChorusTopBg, this is typed only as View, so the layout may change its class without
   * affecting bind.
   */
  @NonNull
  public final View aiChorusUserContainerBg;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView feedbackBtn;

  /**
   * Typed as the app's RoundCornerImageView, so a different class under mine_avatar fails with
   * ClassCastException when the lookup result is assigned, before any null check runs.
   */
  @NonNull
  public final RoundCornerImageView mineAvatar;

  @NonNull
  public final TextView mineUsername;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final RoundCornerImageView tailAvatar;

  @NonNull
  public final TextView tailUsername;

  /**
   * Private, so each instance comes from bind with all fourteen references already checked for
   * null.
   */
  private FragmentAiChorusLyricSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aiChorusIcon, @NonNull RecyclerView aiChorusRecyclerview,
      @NonNull View aiChorusTopBg, @NonNull View aiChorusUserContainerBg,
      @NonNull FrameLayout bottomContainer, @NonNull ImageView closeBtn,
      @NonNull TextView confirmBtn, @NonNull ImageView feedbackBtn,
      @NonNull RoundCornerImageView mineAvatar, @NonNull TextView mineUsername,
      @NonNull TextView songTitle, @NonNull RoundCornerImageView tailAvatar,
      @NonNull TextView tailUsername) {
    this.rootView = rootView;
    this.aiChorusIcon = aiChorusIcon;
    this.aiChorusRecyclerview = aiChorusRecyclerview;
    this.aiChorusTopBg = aiChorusTopBg;
    this.aiChorusUserContainerBg = aiChorusUserContainerBg;
    this.bottomContainer = bottomContainer;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.feedbackBtn = feedbackBtn;
    this.mineAvatar = mineAvatar;
    this.mineUsername = mineUsername;
    this.songTitle = songTitle;
    this.tailAvatar = tailAvatar;
    this.tailUsername = tailUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChorusLyricSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChorusLyricSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false to the inflater. Attachment happens only in
    // the addView call below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_chorus_lyric_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChorusLyricSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order below decides which id is reported when more than one view is missing, since the
      // first failure breaks out at once.
      id = R.id.ai_chorus_icon;
      AppCompatImageView aiChorusIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusIcon == null) {
        break missingId;
      }

      id = R.id.ai_chorus_recyclerview;
      RecyclerView aiChorusRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusRecyclerview == null) {
        break missingId;
      }

      id = R.id.ai_chorus_top_bg;
      View aiChorusTopBg = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusTopBg == null) {
        break missingId;
      }

      id = R.id.ai_chorus_user_container_bg;
      View aiChorusUserContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusUserContainerBg == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      ImageView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.mine_avatar;
      RoundCornerImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_username;
      TextView mineUsername = ViewBindings.findChildViewById(rootView, id);
      if (mineUsername == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.tail_avatar;
      RoundCornerImageView tailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tailAvatar == null) {
        break missingId;
      }

      id = R.id.tail_username;
      TextView tailUsername = ViewBindings.findChildViewById(rootView, id);
      if (tailUsername == null) {
        break missingId;
      }

      // The root cast throws ClassCastException rather than the missing-view error if the layout's
      // root is not a ConstraintLayout.
      return new FragmentAiChorusLyricSelectBinding((ConstraintLayout) rootView, aiChorusIcon,
          aiChorusRecyclerview, aiChorusTopBg, aiChorusUserContainerBg, bottomContainer, closeBtn,
          confirmBtn, feedbackBtn, mineAvatar, mineUsername, songTitle, tailAvatar, tailUsername);
    }
    // For example, if every lookup through tail_avatar succeeds but tail_username returns null, id
    // still equals R.id.tail_username. getResourceName then turns it into a name of the form
    // package:id/tail_username for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
