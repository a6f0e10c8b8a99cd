/*
 * Binds item_feed_moment_user_rv, a FrameLayout root holding a rounded avatar, an extra ImageView,
 * name and content TextViews, and a LinearLayout with an ImageView and a TextView that share its
 * follow prefix. bind resolves the seven children in declaration order, and each id is assigned
 * just before its lookup so the failure path can report which one was absent. The constructor is
 * private, so every instance comes from bind, either directly or through an inflate overload, and
 * every public field is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view binding for the view R.layout.item_feed_moment_user_rv.
 */
public final class ItemFeedMomentUserRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView itemMomentRecommendAvatar;

  @NonNull
  public final ImageView itemMomentRecommendAvatarOfficial;

  @NonNull
  public final TextView itemMomentRecommendContent;

  /**
   * bind finds this layout, its icon and its text separately by id, so how they are nested in the
   * tree does not change binding.
   */
  @NonNull
  public final LinearLayout itemMomentRecommendFollow;

  @NonNull
  public final ImageView itemMomentRecommendFollowIc;

  @NonNull
  public final TextView itemMomentRecommendFollowText;

  @NonNull
  public final TextView itemMomentRecommendName;

  private ItemFeedMomentUserRvBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView itemMomentRecommendAvatar,
      @NonNull ImageView itemMomentRecommendAvatarOfficial,
      @NonNull TextView itemMomentRecommendContent,
      @NonNull LinearLayout itemMomentRecommendFollow,
      @NonNull ImageView itemMomentRecommendFollowIc,
      @NonNull TextView itemMomentRecommendFollowText,
      @NonNull TextView itemMomentRecommendName) {
    this.rootView = rootView;
    this.itemMomentRecommendAvatar = itemMomentRecommendAvatar;
    this.itemMomentRecommendAvatarOfficial = itemMomentRecommendAvatarOfficial;
    this.itemMomentRecommendContent = itemMomentRecommendContent;
    this.itemMomentRecommendFollow = itemMomentRecommendFollow;
    this.itemMomentRecommendFollowIc = itemMomentRecommendFollowIc;
    this.itemMomentRecommendFollowText = itemMomentRecommendFollowText;
    this.itemMomentRecommendName = itemMomentRecommendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedMomentUserRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedMomentUserRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_moment_user_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedMomentUserRvBinding bind(@NonNull View rootView) {
    // Left unassigned here. Java's definite-assignment check still passes because every path to
    // the throw first goes through an assignment.
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants, so the root itself can never match one
      // of these ids.
      id = R.id.item_moment_recommend_avatar;
      RoundCornerImageView itemMomentRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.item_moment_recommend_avatar_official;
      ImageView itemMomentRecommendAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendAvatarOfficial == null) {
        break missingId;
      }

      id = R.id.item_moment_recommend_content;
      TextView itemMomentRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendContent == null) {
        break missingId;
      }

      id = R.id.item_moment_recommend_follow;
      LinearLayout itemMomentRecommendFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendFollow == null) {
        break missingId;
      }

      id = R.id.item_moment_recommend_follow_ic;
      ImageView itemMomentRecommendFollowIc = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendFollowIc == null) {
        break missingId;
      }

      id = R.id.item_moment_recommend_follow_text;
      TextView itemMomentRecommendFollowText = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendFollowText == null) {
        break missingId;
      }

      // Last lookup. If only this one fails after the other six succeeded, the message names
      // item_moment_recommend_name.
      id = R.id.item_moment_recommend_name;
      TextView itemMomentRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentRecommendName == null) {
        break missingId;
      }

      // The root is cast only when the object is built. If it is not a FrameLayout this throws
      // ClassCastException even though all seven children were found.
      return new ItemFeedMomentUserRvBinding((FrameLayout) rootView, itemMomentRecommendAvatar,
          itemMomentRecommendAvatarOfficial, itemMomentRecommendContent, itemMomentRecommendFollow,
          itemMomentRecommendFollowIc, itemMomentRecommendFollowText, itemMomentRecommendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
