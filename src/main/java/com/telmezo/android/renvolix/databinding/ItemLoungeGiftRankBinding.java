/*
 * Binds the item_lounge_gift_rank layout into a divider, an AvatarView, three TextViews and a
 * UserMarkWidgetViewGroup under a ConstraintLayout root. inflate produces the tree and delegates
 * to bind. bind looks up the six children in a fixed order and throws, naming the first missing
 * ID, as soon as one cannot be found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemLoungeGiftRankBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to ConstraintLayout, so the layout
   * root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvOrder;

  /**
   * The tv prefix notwithstanding, this field is typed as UserMarkWidgetViewGroup, not TextView.
   * Code using it must go through that type's own methods.
   */
  @NonNull
  public final UserMarkWidgetViewGroup tvUserName;

  private ItemLoungeGiftRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull AvatarView ivAvatar, @NonNull TextView tvCoinCount,
      @NonNull TextView tvExp, @NonNull TextView tvOrder, @NonNull UserMarkWidgetViewGroup tvUserName) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.ivAvatar = ivAvatar;
    this.tvCoinCount = tvCoinCount;
    this.tvExp = tvExp;
    this.tvOrder = tvOrder;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the item root, which bind needs, while the parent
    // still provides layout params. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lounge_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeGiftRankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and left as is on a break. For example, a layout lacking
    // tv_exp and tv_order reports tv_exp, because the tv_exp lookup runs first and breaks out.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      UserMarkWidgetViewGroup tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is reached only when all six lookups return non-null views, so every public field is
      // set.
      return new ItemLoungeGiftRankBinding((ConstraintLayout) rootView, dividerBottom, ivAvatar,
          tvCoinCount, tvExp, tvOrder, tvUserName);
    }
    // This runs only after a break. getResourceName gives the readable name of the ID still held
    // in id, which is included in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
