/*
 * Wraps the bottom-bar layout so that its root and nine child views are held as typed fields. Both
 * inflate overloads end in bind, and bind can also take a root that was inflated elsewhere. bind
 * casts the root to ConstraintLayout and looks up each child by id in a fixed order. It builds the
 * instance only when every lookup succeeds. Otherwise it throws with the resource name of the
 * first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class SudGameBottomLayoutBinding implements ViewBinding {
  /**
   * Same object as clBottomLayout, because bind passes the one root view into both constructor
   * slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: it is the root itself, so changing it changes the whole inflated
   * layout.
   */
  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGiftBtn;

  @NonNull
  public final ImageView ivMatchOrMicBtn;

  @NonNull
  public final ImageView ivShareBtn;

  @NonNull
  public final TextView tvCommentBtn;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvGiftBtn;

  @NonNull
  public final TextView tvMatchOrMicBtn;

  @NonNull
  public final TextView tvShareBtn;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private SudGameBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomLayout, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivGiftBtn, @NonNull ImageView ivMatchOrMicBtn,
      @NonNull ImageView ivShareBtn, @NonNull TextView tvCommentBtn, @NonNull TextView tvEmoji,
      @NonNull TextView tvGiftBtn, @NonNull TextView tvMatchOrMicBtn,
      @NonNull TextView tvShareBtn) {
    this.rootView = rootView;
    this.clBottomLayout = clBottomLayout;
    this.ivEmoji = ivEmoji;
    this.ivGiftBtn = ivGiftBtn;
    this.ivMatchOrMicBtn = ivMatchOrMicBtn;
    this.ivShareBtn = ivShareBtn;
    this.tvCommentBtn = tvCommentBtn;
    this.tvEmoji = tvEmoji;
    this.tvGiftBtn = tvGiftBtn;
    this.tvMatchOrMicBtn = tvMatchOrMicBtn;
    this.tvShareBtn = tvShareBtn;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by the addView call below, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.sud_game_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout. That
      // happens before any child is looked up.
      ConstraintLayout clBottomLayout = (ConstraintLayout) rootView;

      // For example, if ivEmoji is found but ivGiftBtn is not, id holds R.id.ivGiftBtn at the
      // break, and no later lookup runs.
      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivGiftBtn;
      ImageView ivGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBtn == null) {
        break missingId;
      }

      id = R.id.ivMatchOrMicBtn;
      ImageView ivMatchOrMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchOrMicBtn == null) {
        break missingId;
      }

      id = R.id.ivShareBtn;
      ImageView ivShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBtn == null) {
        break missingId;
      }

      id = R.id.tvCommentBtn;
      TextView tvCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBtn == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvGiftBtn;
      TextView tvGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBtn == null) {
        break missingId;
      }

      id = R.id.tvMatchOrMicBtn;
      TextView tvMatchOrMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchOrMicBtn == null) {
        break missingId;
      }

      id = R.id.tvShareBtn;
      TextView tvShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBtn == null) {
        break missingId;
      }

      return new SudGameBottomLayoutBinding((ConstraintLayout) rootView, clBottomLayout, ivEmoji,
          ivGiftBtn, ivMatchOrMicBtn, ivShareBtn, tvCommentBtn, tvEmoji, tvGiftBtn, tvMatchOrMicBtn,
          tvShareBtn);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
