/*
 * Binds the item_lucky_scrolls_rank layout to five child views: a divider, an AvatarView, two text
 * views and a UserMarkWidgetViewGroup. inflate builds the tree, attaching it to the parent only on
 * request, then calls bind, which looks the children up in a fixed order. The first id not found
 * stops bind with a NullPointerException that names that id, so no instance ever has a null field.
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

public final class ItemLuckyScrollsRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvSendCount;

  /**
   * Despite the tv prefix this is a UserMarkWidgetViewGroup, not a TextView, so text must be set
   * through that widget's own API.
   */
  @NonNull
  public final UserMarkWidgetViewGroup tvUserName;

  private ItemLuckyScrollsRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull AvatarView ivAvatar, @NonNull TextView tvCoinCount,
      @NonNull TextView tvSendCount, @NonNull UserMarkWidgetViewGroup tvUserName) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.ivAvatar = ivAvatar;
    this.tvCoinCount = tvCoinCount;
    this.tvSendCount = tvSendCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyScrollsRankBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the failure path knows which view was missing.
    int id;
    missingId: {
      // Order matters for the report: if both ivAvatar and tvCoinCount are absent, only ivAvatar's
      // id appears in the message.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // The id must belong to a UserMarkWidgetViewGroup; a plain TextView under tvUserName would
      // make this assignment throw ClassCastException.
      UserMarkWidgetViewGroup tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all five lookups; the root must be a ConstraintLayout for this cast.
      return new ItemLuckyScrollsRankBinding((ConstraintLayout) rootView, dividerBottom, ivAvatar,
          tvCoinCount, tvSendCount, tvUserName);
    }
    // getResourceName gives the id's package:type/entry form, so the message shows a name instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLuckyScrollsRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyScrollsRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while inflate
    // still returns the root for bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lucky_scrolls_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
