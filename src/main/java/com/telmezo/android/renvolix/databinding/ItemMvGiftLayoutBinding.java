/*
 * Binds R.layout.item_mv_gift_layout by inflating it straight into a caller-supplied parent and
 * using that parent as the root. As a result, getRoot returns the caller's container rather than a
 * view taken from the layout. bind looks up eight children, wraps one of them in a nested
 * StubItemMvGiftLayoutMvAvatarBinding, and builds the binding only when all are found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemMvGiftLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever view it receives without a cast; when it
   * comes from inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupWidget;

  @NonNull
  public final ConstraintLayout itemMvGiftView;

  @NonNull
  public final TextView itemRecommendMvCommentCount;

  @NonNull
  public final TextView itemRecommendMvGiftCount;

  @NonNull
  public final TextView itemRecommendMvGiftRank;

  @NonNull
  public final View itemRecommendMvLayoutPadding;

  @NonNull
  public final TextView itemRecommendMvShareCount;

  /**
   * Holds a nested binding rather than a view, built from the view found under
   * stub_recommend_mv_avatar.
   */
  @NonNull
  public final StubItemMvGiftLayoutMvAvatarBinding stubRecommendMvAvatar;

  private ItemMvGiftLayoutBinding(@NonNull View rootView, @NonNull Group groupWidget,
      @NonNull ConstraintLayout itemMvGiftView, @NonNull TextView itemRecommendMvCommentCount,
      @NonNull TextView itemRecommendMvGiftCount, @NonNull TextView itemRecommendMvGiftRank,
      @NonNull View itemRecommendMvLayoutPadding, @NonNull TextView itemRecommendMvShareCount,
      @NonNull StubItemMvGiftLayoutMvAvatarBinding stubRecommendMvAvatar) {
    this.rootView = rootView;
    this.groupWidget = groupWidget;
    this.itemMvGiftView = itemMvGiftView;
    this.itemRecommendMvCommentCount = itemRecommendMvCommentCount;
    this.itemRecommendMvGiftCount = itemRecommendMvGiftCount;
    this.itemRecommendMvGiftRank = itemRecommendMvGiftRank;
    this.itemRecommendMvLayoutPadding = itemRecommendMvLayoutPadding;
    this.itemRecommendMvShareCount = itemRecommendMvShareCount;
    this.stubRecommendMvAvatar = stubRecommendMvAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly, so a null parent fails with a NullPointerException naming parent
    // before anything is inflated; this overload has no detached mode.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so bind
    // is called on parent and searches its children. Calling this again on the same parent adds
    // the views a second time.
    inflater.inflate(R.layout.item_mv_gift_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemMvGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups writes its id first, so a break leaves id naming the first absent
    // view; the search covers only the descendants of rootView.
    missingId: {
      id = R.id.group_widget;
      Group groupWidget = ViewBindings.findChildViewById(rootView, id);
      if (groupWidget == null) {
        break missingId;
      }

      id = R.id.item_mv_gift_view;
      ConstraintLayout itemMvGiftView = ViewBindings.findChildViewById(rootView, id);
      if (itemMvGiftView == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_comment_count;
      TextView itemRecommendMvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCommentCount == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_gift_count;
      TextView itemRecommendMvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvGiftCount == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_gift_rank;
      TextView itemRecommendMvGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvGiftRank == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_layout_padding;
      View itemRecommendMvLayoutPadding = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvLayoutPadding == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_share_count;
      TextView itemRecommendMvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvShareCount == null) {
        break missingId;
      }

      id = R.id.stub_recommend_mv_avatar;
      View stubRecommendMvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (stubRecommendMvAvatar == null) {
        break missingId;
      }
      // Presence of the avatar view is checked above; any checks on its own children happen inside
      // this bind call, which runs only after every other lookup has succeeded.
      StubItemMvGiftLayoutMvAvatarBinding binding_stubRecommendMvAvatar = StubItemMvGiftLayoutMvAvatarBinding.bind(stubRecommendMvAvatar);

      return new ItemMvGiftLayoutBinding(rootView, groupWidget, itemMvGiftView,
          itemRecommendMvCommentCount, itemRecommendMvGiftCount, itemRecommendMvGiftRank,
          itemRecommendMvLayoutPadding, itemRecommendMvShareCount, binding_stubRecommendMvAvatar);
    }
    // For example, if group_widget is absent, no other lookup runs, id still holds
    // R.id.group_widget, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
