/*
 * Adds the playback_top layout's views into a parent the caller supplies, and keeps seventeen of
 * them in typed final fields so callers can reach them without looking them up again. inflate
 * attaches the layout under the parent and then passes that same parent to bind, so the binding's
 * root is the parent rather than a new view. bind looks up each required ID in a fixed order. It
 * either builds the binding with every field filled or throws, naming the first ID it could not
 * find. Instances come only from bind, because the constructor is private.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class PlaybackTopBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent group, so
   * getRoot hands back a view the caller already owns.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public view field holds the descendant whose R.id matches its name in bind. Once the
   * constructor has run, none of them is null.
   */
  @NonNull
  public final ImageView btnPbSing;

  @NonNull
  public final TextView hasHq;

  @NonNull
  public final TextView hasMemberLimit;

  /**
   * imageClose, imageTopMore and topFollowAvatar are declared as RoundCornerImageView. If the
   * layout gives one of these IDs a view of an unrelated class, bind's assignment throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RoundCornerImageView imageClose;

  @NonNull
  public final RoundCornerImageView imageTopMore;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundCornerImageView topFollowAvatar;

  @NonNull
  public final LinearLayout topFollowButton;

  @NonNull
  public final ConstraintLayout topFollowContainer;

  @NonNull
  public final View topFollowContainerBg;

  @NonNull
  public final TextView topFollowScreenName;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final View topViewBg;

  @NonNull
  public final TextView txtFollow;

  /**
   * The constructor is private, so bind is the only caller, and bind reaches it only after every
   * lookup has returned a non-null view.
   */
  private PlaybackTopBinding(@NonNull View rootView, @NonNull ImageView btnPbSing,
      @NonNull TextView hasHq, @NonNull TextView hasMemberLimit,
      @NonNull RoundCornerImageView imageClose, @NonNull RoundCornerImageView imageTopMore,
      @NonNull ImageView imgFollow, @NonNull ImageView ivBackTop, @NonNull View statusBarView,
      @NonNull TextView title, @NonNull RoundCornerImageView topFollowAvatar,
      @NonNull LinearLayout topFollowButton, @NonNull ConstraintLayout topFollowContainer,
      @NonNull View topFollowContainerBg, @NonNull TextView topFollowScreenName,
      @NonNull LinearLayout topView, @NonNull View topViewBg, @NonNull TextView txtFollow) {
    this.rootView = rootView;
    this.btnPbSing = btnPbSing;
    this.hasHq = hasHq;
    this.hasMemberLimit = hasMemberLimit;
    this.imageClose = imageClose;
    this.imageTopMore = imageTopMore;
    this.imgFollow = imgFollow;
    this.ivBackTop = ivBackTop;
    this.statusBarView = statusBarView;
    this.title = title;
    this.topFollowAvatar = topFollowAvatar;
    this.topFollowButton = topFollowButton;
    this.topFollowContainer = topFollowContainer;
    this.topFollowContainerBg = topFollowContainerBg;
    this.topFollowScreenName = topFollowScreenName;
    this.topView = topView;
    this.topViewBg = topViewBg;
    this.txtFollow = txtFollow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged. No lookup or inflation happens here.
    return rootView;
  }

  @NonNull
  public static PlaybackTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation, because the layout's views are
    // attached straight into this group and the binding then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent. The
    // returned view is ignored, because bind searches parent itself.
    inflater.inflate(R.layout.playback_top, parent);
    // The search covers all of parent's descendants. If parent already held another view with one
    // of these IDs, the earlier child in traversal order could be the one that gets bound.
    return bind(parent);
  }

  @NonNull
  public static PlaybackTopBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and falls
    // through to the error path. id is set before each lookup, so at the break it still holds the
    // ID that was not found.
    missingId: {
      id = R.id.btn_pb_sing;
      // ViewBindings.findChildViewById searches rootView's children and their subtrees, not
      // rootView itself. Its generic result is cast to the declared type at this assignment.
      ImageView btnPbSing = ViewBindings.findChildViewById(rootView, id);
      if (btnPbSing == null) {
        break missingId;
      }

      id = R.id.has_hq;
      TextView hasHq = ViewBindings.findChildViewById(rootView, id);
      if (hasHq == null) {
        break missingId;
      }

      // Example: if btn_pb_sing and has_hq are found but has_member_limit is not, the break leaves
      // id equal to R.id.has_member_limit. The later IDs are never checked, so only the first gap
      // in this order is reported.
      id = R.id.has_member_limit;
      TextView hasMemberLimit = ViewBindings.findChildViewById(rootView, id);
      if (hasMemberLimit == null) {
        break missingId;
      }

      id = R.id.image_close;
      RoundCornerImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_top_more;
      RoundCornerImageView imageTopMore = ViewBindings.findChildViewById(rootView, id);
      if (imageTopMore == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_follow_avatar;
      RoundCornerImageView topFollowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topFollowAvatar == null) {
        break missingId;
      }

      id = R.id.top_follow_button;
      LinearLayout topFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (topFollowButton == null) {
        break missingId;
      }

      id = R.id.top_follow_container;
      ConstraintLayout topFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFollowContainer == null) {
        break missingId;
      }

      id = R.id.top_follow_container_bg;
      View topFollowContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (topFollowContainerBg == null) {
        break missingId;
      }

      id = R.id.top_follow_screen_name;
      TextView topFollowScreenName = ViewBindings.findChildViewById(rootView, id);
      if (topFollowScreenName == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.top_view_bg;
      View topViewBg = ViewBindings.findChildViewById(rootView, id);
      if (topViewBg == null) {
        break missingId;
      }

      id = R.id.txt_follow;
      TextView txtFollow = ViewBindings.findChildViewById(rootView, id);
      if (txtFollow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The arguments follow the constructor's
      // parameter order, which is also the lookup order.
      return new PlaybackTopBinding(rootView, btnPbSing, hasHq, hasMemberLimit, imageClose,
          imageTopMore, imgFollow, ivBackTop, statusBarView, title, topFollowAvatar, topFollowButton,
          topFollowContainer, topFollowContainerBg, topFollowScreenName, topView, topViewBg,
          txtFollow);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name. For example, a
    // failed title lookup yields a name ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException means the layout lacks a required view, not that an argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
