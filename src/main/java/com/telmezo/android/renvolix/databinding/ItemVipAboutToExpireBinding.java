/*
 * Binds the item_vip_about_to_expire layout: two images, a container and three text views, all
 * held in public final fields. inflate creates the view tree and hands it to bind. bind finds the
 * six children in a fixed order and throws on the first one that is missing. The private
 * constructor only stores what bind found.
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

public final class ItemVipAboutToExpireBinding implements ViewBinding {
  /**
   * The view passed to bind, and the value getRoot returns.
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

  private ItemVipAboutToExpireBinding(@NonNull ConstraintLayout rootView,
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
   * With no parent, the root's layout params are not derived from any container.
   */
  @NonNull
  public static ItemVipAboutToExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAboutToExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the result is the layout root even when a parent is supplied;
    // the add to the parent is done separately below.
    View root = inflater.inflate(R.layout.item_vip_about_to_expire, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAboutToExpireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before it is searched, so the failure message names the view being
      // looked for.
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

      // The cast to ConstraintLayout happens only after all six lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ItemVipAboutToExpireBinding((ConstraintLayout) rootView, ivIcon, ivVipIcon,
          llVipInfo, tvLabel, tvVipLabel1, tvVipLabel2);
    }
    // For example, if tv_label and tv_vip_label_2 are both missing, the message names only
    // "com.telmezo.android.renvolix:id/tv_label".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that carries the full resource name rather
    // than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
