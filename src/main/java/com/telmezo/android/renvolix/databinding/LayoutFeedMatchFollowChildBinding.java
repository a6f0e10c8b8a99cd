/*
 * Binds layout_feed_match_follow_child, holding an avatar ImageView and a content TextView under a
 * FrameLayout root. Inflation creates the tree and delegates to bind. bind checks the avatar and
 * then the content, and builds the binding only when both are present.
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
 * A view binding for {@code layout_feed_match_follow_child.xml}
 */
public final class LayoutFeedMatchFollowChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedMatchFollowAvatar;

  @NonNull
  public final TextView feedMatchFollowContent;

  private LayoutFeedMatchFollowChildBinding(@NonNull FrameLayout rootView, @NonNull ImageView feedMatchFollowAvatar, @NonNull TextView feedMatchFollowContent) {
    this.rootView = rootView;
    this.feedMatchFollowAvatar = feedMatchFollowAvatar;
    this.feedMatchFollowContent = feedMatchFollowContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedMatchFollowChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedMatchFollowChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; the check below attaches,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_match_follow_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedMatchFollowChildBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, only the avatar's id is reported because it is searched first.
    missingId: {
      id = R.id.feed_match_follow_avatar;
      ImageView feedMatchFollowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (feedMatchFollowAvatar == null) {
        break missingId;
      }

      id = R.id.feed_match_follow_content;
      TextView feedMatchFollowContent = ViewBindings.findChildViewById(rootView, id);
      if (feedMatchFollowContent == null) {
        break missingId;
      }

      // The root passed to bind must itself be a FrameLayout; a wrapping view would fail this
      // cast.
      return new LayoutFeedMatchFollowChildBinding((FrameLayout) rootView, feedMatchFollowAvatar, feedMatchFollowContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
