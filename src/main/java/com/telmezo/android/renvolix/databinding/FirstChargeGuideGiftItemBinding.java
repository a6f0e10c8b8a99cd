/*
 * Binds the five child views of the first_charge_guide_gift_item layout, whose root is a
 * CftConstraintLayout rather than a plain ConstraintLayout. The inflate overloads take an optional
 * parent, so a caller can get the parent's layout params while attaching the view itself later.
 * Both overloads end in bind, which checks every child ID in order before it builds the binding
 * and throws on the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class FirstChargeGuideGiftItemBinding implements ViewBinding {
  /**
   * Typed as CftConstraintLayout, so getRoot returns that class, and bind needs a root of that
   * class.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final TextView itemFirstChargeGiftCount;

  @NonNull
  public final ImageView itemFirstChargeGiftIcon;

  @NonNull
  public final TextView itemFirstChargeGiftName;

  @NonNull
  public final CftTextButton itemFirstChargeGiftTip;

  @NonNull
  public final Space itemPrivilegeSpace;

  /**
   * Only bind calls this, after all five lookups have found their views.
   */
  private FirstChargeGuideGiftItemBinding(@NonNull CftConstraintLayout rootView,
      @NonNull TextView itemFirstChargeGiftCount, @NonNull ImageView itemFirstChargeGiftIcon,
      @NonNull TextView itemFirstChargeGiftName, @NonNull CftTextButton itemFirstChargeGiftTip,
      @NonNull Space itemPrivilegeSpace) {
    this.rootView = rootView;
    this.itemFirstChargeGiftCount = itemFirstChargeGiftCount;
    this.itemFirstChargeGiftIcon = itemFirstChargeGiftIcon;
    this.itemFirstChargeGiftName = itemFirstChargeGiftName;
    this.itemFirstChargeGiftTip = itemFirstChargeGiftTip;
    this.itemPrivilegeSpace = itemPrivilegeSpace;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargeGuideGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, and nothing attaches the
    // view.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout params from parent but is not
   * added; the caller adds it later.
   */
  @NonNull
  public static FirstChargeGuideGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own view; addView below does
    // any attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.first_charge_guide_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargeGuideGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_first_charge_gift_count;
      TextView itemFirstChargeGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstChargeGiftCount == null) {
        break missingId;
      }

      id = R.id.item_first_charge_gift_icon;
      ImageView itemFirstChargeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstChargeGiftIcon == null) {
        break missingId;
      }

      id = R.id.item_first_charge_gift_name;
      TextView itemFirstChargeGiftName = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstChargeGiftName == null) {
        break missingId;
      }

      id = R.id.item_first_charge_gift_tip;
      CftTextButton itemFirstChargeGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstChargeGiftTip == null) {
        break missingId;
      }

      // item_privilege_space is required like the visible children, so if the layout drops this
      // Space, bind throws even when the other four are present.
      id = R.id.item_privilege_space;
      Space itemPrivilegeSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivilegeSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CftConstraintLayout, for example a plain
      // ConstraintLayout.
      return new FirstChargeGuideGiftItemBinding((CftConstraintLayout) rootView,
          itemFirstChargeGiftCount, itemFirstChargeGiftIcon, itemFirstChargeGiftName,
          itemFirstChargeGiftTip, itemPrivilegeSpace);
    }
    // id still holds the first lookup that failed. For example, with count and icon found but
    // item_first_charge_gift_name missing, the message names item_first_charge_gift_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
