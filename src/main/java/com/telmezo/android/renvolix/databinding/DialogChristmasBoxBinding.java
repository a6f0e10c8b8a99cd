/*
 * Connects the dialog_christmas_box layout to ten typed view fields under a FrameLayout root.
 * Either inflate overload creates the tree and hands its root to bind, which resolves the ten ids
 * one after another and builds the binding only when every lookup succeeds. The first id that is
 * absent ends the search and is reported as a NullPointerException naming that resource. The
 * fields are final and set once by the private constructor, so a binding never holds a partial set
 * of views.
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

public final class DialogChristmasBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBoxImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * A LinearLayout container rather than a single image or text view like the other fields, so it
   * can be shown, hidden or filled as a group.
   */
  @NonNull
  public final LinearLayout llVipCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvJumpUrl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipBtn;

  @NonNull
  public final TextView tvVipGiftCount;

  private DialogChristmasBoxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBoxImage,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llVipCount,
      @NonNull TextView tvDesc, @NonNull TextView tvGiftCount, @NonNull TextView tvJumpUrl,
      @NonNull TextView tvTitle, @NonNull TextView tvVipBtn, @NonNull TextView tvVipGiftCount) {
    this.rootView = rootView;
    this.ivBoxImage = ivBoxImage;
    this.ivClose = ivClose;
    this.ivVipIcon = ivVipIcon;
    this.llVipCount = llVipCount;
    this.tvDesc = tvDesc;
    this.tvGiftCount = tvGiftCount;
    this.tvJumpUrl = tvJumpUrl;
    this.tvTitle = tvTitle;
    this.tvVipBtn = tvVipBtn;
    this.tvVipGiftCount = tvVipGiftCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the FrameLayout that bind received, not a new view, so hiding or detaching it
    // affects every bound field.
    return rootView;
  }

  @NonNull
  public static DialogChristmasBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // container or pass it to a dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChristmasBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater create layout params that match it, while attaching
    // stays a separate step so that bind always gets the inflated FrameLayout and never the
    // parent.
    View root = inflater.inflate(R.layout.dialog_christmas_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChristmasBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_box_image;
      // The ten lookups run in the same order as the fields are declared, and each null jumps past
      // the constructor with id still holding the id that failed.
      ImageView ivBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_vip_count;
      LinearLayout llVipCount = ViewBindings.findChildViewById(rootView, id);
      if (llVipCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_jump_url;
      TextView tvJumpUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpUrl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_btn;
      TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBtn == null) {
        break missingId;
      }

      id = R.id.tv_vip_gift_count;
      TextView tvVipGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGiftCount == null) {
        break missingId;
      }

      // If the layout's root element is not a FrameLayout, this cast throws ClassCastException,
      // not the missing-view error.
      return new DialogChristmasBoxBinding((FrameLayout) rootView, ivBoxImage, ivClose, ivVipIcon,
          llVipCount, tvDesc, tvGiftCount, tvJumpUrl, tvTitle, tvVipBtn, tvVipGiftCount);
    }
    // Example: if only tv_jump_url is missing, the six earlier lookups pass, the seventh returns
    // null, and getResourceName turns that id into a name of the form package:id/tv_jump_url for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
