/*
 * Gives typed access to the eight required views of the dialog_vip_return_login_gold layout, one
 * of which is a second ConstraintLayout beneath the root. The inflate overloads build the tree and
 * pass its root to bind. bind resolves each id in a fixed order and either returns a fully
 * populated instance or throws for the first id it cannot find. Fields are set once in the private
 * constructor and never refreshed, so they reflect the tree as it was when bind ran.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogVipReturnLoginGoldBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextTips;

  @NonNull
  public final ImageView vipReturnLoginGoldClose;

  @NonNull
  public final TextView vipReturnLoginGoldConfirm;

  /**
   * Found below the root by its own id; it is a different object from the root that getRoot
   * returns, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout vipReturnLoginGoldContainer;

  @NonNull
  public final TextView vipReturnLoginGoldContent;

  @NonNull
  public final ImageView vipReturnLoginGoldImg;

  @NonNull
  public final TextView vipReturnLoginGoldTip;

  @NonNull
  public final TextView vipReturnLoginGoldTitle;

  /**
   * Private, so every instance comes from bind after its null checks; the constructor only stores
   * its arguments.
   */
  private DialogVipReturnLoginGoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextTips, @NonNull ImageView vipReturnLoginGoldClose,
      @NonNull TextView vipReturnLoginGoldConfirm,
      @NonNull ConstraintLayout vipReturnLoginGoldContainer,
      @NonNull TextView vipReturnLoginGoldContent, @NonNull ImageView vipReturnLoginGoldImg,
      @NonNull TextView vipReturnLoginGoldTip, @NonNull TextView vipReturnLoginGoldTitle) {
    this.rootView = rootView;
    this.btnNextTips = btnNextTips;
    this.vipReturnLoginGoldClose = vipReturnLoginGoldClose;
    this.vipReturnLoginGoldConfirm = vipReturnLoginGoldConfirm;
    this.vipReturnLoginGoldContainer = vipReturnLoginGoldContainer;
    this.vipReturnLoginGoldContent = vipReturnLoginGoldContent;
    this.vipReturnLoginGoldImg = vipReturnLoginGoldImg;
    this.vipReturnLoginGoldTip = vipReturnLoginGoldTip;
    this.vipReturnLoginGoldTitle = vipReturnLoginGoldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipReturnLoginGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipReturnLoginGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_return_login_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipReturnLoginGoldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next_tips;
      TextView btnNextTips = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTips == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_close;
      ImageView vipReturnLoginGoldClose = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldClose == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_confirm;
      TextView vipReturnLoginGoldConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldConfirm == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_container;
      ConstraintLayout vipReturnLoginGoldContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldContainer == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_content;
      TextView vipReturnLoginGoldContent = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldContent == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_img;
      ImageView vipReturnLoginGoldImg = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldImg == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_tip;
      TextView vipReturnLoginGoldTip = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldTip == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_title;
      TextView vipReturnLoginGoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogVipReturnLoginGoldBinding((ConstraintLayout) rootView, btnNextTips,
          vipReturnLoginGoldClose, vipReturnLoginGoldConfirm, vipReturnLoginGoldContainer,
          vipReturnLoginGoldContent, vipReturnLoginGoldImg, vipReturnLoginGoldTip,
          vipReturnLoginGoldTitle);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
