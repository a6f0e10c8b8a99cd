/*
 * Gives typed access to the six required views of the item_chat_message_topic_to_me layout, so
 * callers read fields instead of searching by id. Both inflate overloads end in bind, which looks
 * up each view under the root. It either builds a binding from those views and the root or throws,
 * naming the first id it could not find. The root must be a FrameLayout because bind casts it, and
 * the private constructor means every instance comes from bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageTopicToMeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView topicAvatarLOfficial;

  @NonNull
  public final TextView topicContentL;

  @NonNull
  public final RoundCornerImageView topicCoverL;

  @NonNull
  public final ConstraintLayout topicL;

  @NonNull
  public final TextView topicNameL;

  @NonNull
  public final AvatarView topicUserAvatarL;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemChatMessageTopicToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView topicAvatarLOfficial, @NonNull TextView topicContentL,
      @NonNull RoundCornerImageView topicCoverL, @NonNull ConstraintLayout topicL,
      @NonNull TextView topicNameL, @NonNull AvatarView topicUserAvatarL) {
    this.rootView = rootView;
    this.topicAvatarLOfficial = topicAvatarLOfficial;
    this.topicContentL = topicContentL;
    this.topicCoverL = topicCoverL;
    this.topicL = topicL;
    this.topicNameL = topicNameL;
    this.topicUserAvatarL = topicUserAvatarL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTopicToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTopicToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params;
    // the addView below does the attaching and needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_chat_message_topic_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTopicToMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding that view's
    // id. The lookups run in a fixed order, so if several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.topicAvatarL_official;
      ImageView topicAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (topicAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.topicContentL;
      TextView topicContentL = ViewBindings.findChildViewById(rootView, id);
      if (topicContentL == null) {
        break missingId;
      }

      id = R.id.topicCoverL;
      RoundCornerImageView topicCoverL = ViewBindings.findChildViewById(rootView, id);
      if (topicCoverL == null) {
        break missingId;
      }

      id = R.id.topicL;
      ConstraintLayout topicL = ViewBindings.findChildViewById(rootView, id);
      if (topicL == null) {
        break missingId;
      }

      id = R.id.topicNameL;
      TextView topicNameL = ViewBindings.findChildViewById(rootView, id);
      if (topicNameL == null) {
        break missingId;
      }

      id = R.id.topicUserAvatarL;
      AvatarView topicUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (topicUserAvatarL == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a FrameLayout fails here
      // with a ClassCastException instead.
      return new ItemChatMessageTopicToMeBinding((FrameLayout) rootView, topicAvatarLOfficial,
          topicContentL, topicCoverL, topicL, topicNameL, topicUserAvatarL);
    }
    // If topicCoverL was the view not found, getResourceName gives its full name in the form
    // package:id/topicCoverL, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
