/*
 * Ties the layout item_chat_message_topic_from_me to eight typed view references. inflate builds
 * the tree and passes its root to bind. bind looks up each view by id beneath that root and builds
 * the binding through the private constructor only when all eight are found; otherwise it throws,
 * naming the first absent id. The root must be a FrameLayout, and topicR is a ConstraintLayout
 * found inside it, not the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageTopicFromMeBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from topicR, which is a descendant.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView topicAvatarROfficial;

  @NonNull
  public final ImageView topicChatResendR;

  @NonNull
  public final ProgressBar topicChatResending;

  @NonNull
  public final TextView topicContentR;

  @NonNull
  public final RoundCornerImageView topicCoverR;

  @NonNull
  public final TextView topicNameR;

  @NonNull
  public final ConstraintLayout topicR;

  @NonNull
  public final AvatarView topicUserAvatarR;

  /**
   * Private; bind calls it only once every argument has passed its null check.
   */
  private ItemChatMessageTopicFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView topicAvatarROfficial, @NonNull ImageView topicChatResendR,
      @NonNull ProgressBar topicChatResending, @NonNull TextView topicContentR,
      @NonNull RoundCornerImageView topicCoverR, @NonNull TextView topicNameR,
      @NonNull ConstraintLayout topicR, @NonNull AvatarView topicUserAvatarR) {
    this.rootView = rootView;
    this.topicAvatarROfficial = topicAvatarROfficial;
    this.topicChatResendR = topicChatResendR;
    this.topicChatResending = topicChatResending;
    this.topicContentR = topicContentR;
    this.topicCoverR = topicCoverR;
    this.topicNameR = topicNameR;
    this.topicR = topicR;
    this.topicUserAvatarR = topicUserAvatarR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as layout params.
   */
  @NonNull
  public static ItemChatMessageTopicFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTopicFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's own top view; a given parent still
    // supplies its layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.item_chat_message_topic_from_me, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTopicFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow field order, so the earliest absent view is reported: with both topic_name_r
    // and topic_r absent, the break happens at topic_name_r and topic_r is never looked up.
    missingId: {
      // id is set before each lookup so at a break it holds the id of the view not found.
      id = R.id.topic_avatar_r_official;
      ImageView topicAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (topicAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.topic_chat_resend_r;
      ImageView topicChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (topicChatResendR == null) {
        break missingId;
      }

      id = R.id.topic_chat_resending;
      ProgressBar topicChatResending = ViewBindings.findChildViewById(rootView, id);
      if (topicChatResending == null) {
        break missingId;
      }

      id = R.id.topic_content_r;
      TextView topicContentR = ViewBindings.findChildViewById(rootView, id);
      if (topicContentR == null) {
        break missingId;
      }

      id = R.id.topic_cover_r;
      RoundCornerImageView topicCoverR = ViewBindings.findChildViewById(rootView, id);
      if (topicCoverR == null) {
        break missingId;
      }

      id = R.id.topic_name_r;
      TextView topicNameR = ViewBindings.findChildViewById(rootView, id);
      if (topicNameR == null) {
        break missingId;
      }

      id = R.id.topic_r;
      ConstraintLayout topicR = ViewBindings.findChildViewById(rootView, id);
      if (topicR == null) {
        break missingId;
      }

      id = R.id.topic_user_avatar_r;
      AvatarView topicUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (topicUserAvatarR == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the FrameLayout cast throws
      // ClassCastException if the layout's root has another type.
      return new ItemChatMessageTopicFromMeBinding((FrameLayout) rootView, topicAvatarROfficial,
          topicChatResendR, topicChatResending, topicContentR, topicCoverR, topicNameR, topicR,
          topicUserAvatarR);
    }
    // getResourceName turns id into package:type/entry so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
