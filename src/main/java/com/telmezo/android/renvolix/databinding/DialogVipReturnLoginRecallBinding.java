/*
 * Gives typed access to the nine required views of the dialog_vip_return_login_recall layout: a
 * close image, a confirm text, an inner ConstraintLayout container, an image, and five texts.
 * Inflation and binding are split. The inflate overloads create the tree from the layout and
 * always finish by calling bind on its root, while bind alone can wrap a tree built elsewhere.
 * bind checks each id in a fixed order, stops at the first one missing, and throws with that id's
 * resource name; otherwise it casts the root and passes every view to the private constructor.
 * Once built, an instance never looks anything up again.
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

public final class DialogVipReturnLoginRecallBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipReturnLoginRecallClose;

  @NonNull
  public final TextView vipReturnLoginRecallConfirm;

  /**
   * Located by its own id below the root, so it is a different object from the private rootView
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout vipReturnLoginRecallContainer;

  @NonNull
  public final TextView vipReturnLoginRecallContent;

  @NonNull
  public final TextView vipReturnLoginRecallDiscount;

  @NonNull
  public final ImageView vipReturnLoginRecallImg;

  @NonNull
  public final TextView vipReturnLoginRecallImgTitle;

  @NonNull
  public final TextView vipReturnLoginRecallSubtitle;

  @NonNull
  public final TextView vipReturnLoginRecallTitle;

  /**
   * Private, so instances are made only by bind, which null-checks each view first; the
   * constructor stores its arguments without checks.
   */
  private DialogVipReturnLoginRecallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipReturnLoginRecallClose,
      @NonNull TextView vipReturnLoginRecallConfirm,
      @NonNull ConstraintLayout vipReturnLoginRecallContainer,
      @NonNull TextView vipReturnLoginRecallContent,
      @NonNull TextView vipReturnLoginRecallDiscount, @NonNull ImageView vipReturnLoginRecallImg,
      @NonNull TextView vipReturnLoginRecallImgTitle,
      @NonNull TextView vipReturnLoginRecallSubtitle, @NonNull TextView vipReturnLoginRecallTitle) {
    this.rootView = rootView;
    this.vipReturnLoginRecallClose = vipReturnLoginRecallClose;
    this.vipReturnLoginRecallConfirm = vipReturnLoginRecallConfirm;
    this.vipReturnLoginRecallContainer = vipReturnLoginRecallContainer;
    this.vipReturnLoginRecallContent = vipReturnLoginRecallContent;
    this.vipReturnLoginRecallDiscount = vipReturnLoginRecallDiscount;
    this.vipReturnLoginRecallImg = vipReturnLoginRecallImg;
    this.vipReturnLoginRecallImgTitle = vipReturnLoginRecallImgTitle;
    this.vipReturnLoginRecallSubtitle = vipReturnLoginRecallSubtitle;
    this.vipReturnLoginRecallTitle = vipReturnLoginRecallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, narrowing ViewBinding's View return type to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogVipReturnLoginRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipReturnLoginRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_return_login_recall, parent, false);
    // The root is added before bind runs, so a missing-view failure in bind still leaves the root
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipReturnLoginRecallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vip_return_login_recall_close;
      ImageView vipReturnLoginRecallClose = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallClose == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_confirm;
      TextView vipReturnLoginRecallConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallConfirm == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_container;
      // findChildViewById's generic result is assigned to ConstraintLayout without an explicit
      // check, so a view of another type at this id throws ClassCastException here.
      ConstraintLayout vipReturnLoginRecallContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallContainer == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_content;
      TextView vipReturnLoginRecallContent = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallContent == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_discount;
      TextView vipReturnLoginRecallDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallDiscount == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_img;
      ImageView vipReturnLoginRecallImg = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallImg == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_img_title;
      TextView vipReturnLoginRecallImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallImgTitle == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_subtitle;
      TextView vipReturnLoginRecallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallSubtitle == null) {
        break missingId;
      }

      id = R.id.vip_return_login_recall_title;
      TextView vipReturnLoginRecallTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginRecallTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast of rootView happens here, so a root
      // that is not a ConstraintLayout fails with ClassCastException and not with the missing-view
      // message.
      return new DialogVipReturnLoginRecallBinding((ConstraintLayout) rootView,
          vipReturnLoginRecallClose, vipReturnLoginRecallConfirm, vipReturnLoginRecallContainer,
          vipReturnLoginRecallContent, vipReturnLoginRecallDiscount, vipReturnLoginRecallImg,
          vipReturnLoginRecallImgTitle, vipReturnLoginRecallSubtitle, vipReturnLoginRecallTitle);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception names the
    // layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
