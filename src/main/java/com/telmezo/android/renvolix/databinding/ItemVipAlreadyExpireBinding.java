/*
 * Binds the item_vip_already_expire layout to six typed view references and has the same field set
 * as ItemVipAboutToExpireBinding. Both inflate methods inflate the layout and finish in bind. bind
 * checks each required child in order and builds the instance only when all six are present.
 * Otherwise it throws, naming the first id that was not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipAlreadyExpireBinding implements ViewBinding {
  /**
   * Always the view handed to bind, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llVipInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvVipLabel1;

  @NonNull
  public final TextView tvVipLabel2;

  private ItemVipAlreadyExpireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llVipInfo,
      @NonNull TextView tvLabel, @NonNull TextView tvVipLabel1, @NonNull TextView tvVipLabel2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivVipIcon = ivVipIcon;
    this.llVipInfo = llVipInfo;
    this.tvLabel = tvLabel;
    this.tvVipLabel1 = tvVipLabel1;
    this.tvVipLabel2 = tvVipLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the new root is left detached.
   */
  @NonNull
  public static ItemVipAlreadyExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAlreadyExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_vip_already_expire, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAlreadyExpireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup makes a break report exactly the view that failed.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_vip_info;
      LinearLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_label_1;
      TextView tvVipLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_label_2;
      TextView tvVipLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout still
      // throws ClassCastException at this cast.
      return new ItemVipAlreadyExpireBinding((ConstraintLayout) rootView, ivIcon, ivVipIcon,
          llVipInfo, tvLabel, tvVipLabel1, tvVipLabel2);
    }
    // Only the first missing view is reported. For example, a missing ll_vip_info gives
    // "com.telmezo.android.renvolix:id/ll_vip_info".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the root's Resources, and it uses the full resource name instead
    // of the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
