/*
 * Gives typed access to the views of the send_lucky_bag_dialog layout. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws, naming the first id
 * that was missing. The root must be a ConstraintLayout and is exposed twice, through getRoot()
 * and through clRootView. Because every field is final, the set of views is fixed for the life of
 * the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class SendLuckyBagDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor1;

  @NonNull
  public final View anchor2;

  @NonNull
  public final View beautyFilterTop;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInputContent;

  @NonNull
  public final View clInputContentBg;

  /**
   * Same object as rootView: bind casts the root into this field and does not look it up as a
   * child.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvConfirmSend;

  @NonNull
  public final TextView tvGoldNum1;

  @NonNull
  public final TextView tvGoldNum2;

  @NonNull
  public final TextView tvGoldNum3;

  @NonNull
  public final TextView tvGoldNum4;

  @NonNull
  public final TextView tvInputConfirm;

  @NonNull
  public final TextView tvPeopleNum1;

  @NonNull
  public final TextView tvPeopleNum2;

  @NonNull
  public final TextView tvPeopleNum3;

  @NonNull
  public final TextView tvPeopleNum4;

  @NonNull
  public final TextView tvScreenBannerDesc;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private SendLuckyBagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor1,
      @NonNull View anchor2, @NonNull View beautyFilterTop, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clInputContent, @NonNull View clInputContentBg,
      @NonNull ConstraintLayout clRootView, @NonNull EditText etNum, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull TextView tvConfirmSend, @NonNull TextView tvGoldNum1,
      @NonNull TextView tvGoldNum2, @NonNull TextView tvGoldNum3, @NonNull TextView tvGoldNum4,
      @NonNull TextView tvInputConfirm, @NonNull TextView tvPeopleNum1,
      @NonNull TextView tvPeopleNum2, @NonNull TextView tvPeopleNum3, @NonNull TextView tvPeopleNum4,
      @NonNull TextView tvScreenBannerDesc, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.anchor1 = anchor1;
    this.anchor2 = anchor2;
    this.beautyFilterTop = beautyFilterTop;
    this.clContent = clContent;
    this.clInputContent = clInputContent;
    this.clInputContentBg = clInputContentBg;
    this.clRootView = clRootView;
    this.etNum = etNum;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvConfirmSend = tvConfirmSend;
    this.tvGoldNum1 = tvGoldNum1;
    this.tvGoldNum2 = tvGoldNum2;
    this.tvGoldNum3 = tvGoldNum3;
    this.tvGoldNum4 = tvGoldNum4;
    this.tvInputConfirm = tvInputConfirm;
    this.tvPeopleNum1 = tvPeopleNum1;
    this.tvPeopleNum2 = tvPeopleNum2;
    this.tvPeopleNum3 = tvPeopleNum3;
    this.tvPeopleNum4 = tvPeopleNum4;
    this.tvScreenBannerDesc = tvScreenBannerDesc;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, the one passed to the constructor as rootView.
    return rootView;
  }

  @NonNull
  public static SendLuckyBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container; the caller has to add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendLuckyBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so attaching happens only through the addView below, while parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.send_lucky_bag_dialog, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendLuckyBagDialogBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break the error message names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and full success returns
    // from inside the block.
    missingId: {
      id = R.id.anchor_1;
      // findChildViewById searches the root's children and their subtrees, so a view carrying this
      // id on the root itself is not matched.
      View anchor1 = ViewBindings.findChildViewById(rootView, id);
      if (anchor1 == null) {
        break missingId;
      }

      id = R.id.anchor_2;
      View anchor2 = ViewBindings.findChildViewById(rootView, id);
      if (anchor2 == null) {
        break missingId;
      }

      id = R.id.beauty_filter_top;
      View beautyFilterTop = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterTop == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_input_content;
      ConstraintLayout clInputContent = ViewBindings.findChildViewById(rootView, id);
      if (clInputContent == null) {
        break missingId;
      }

      id = R.id.cl_input_content_bg;
      View clInputContentBg = ViewBindings.findChildViewById(rootView, id);
      if (clInputContentBg == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot break the chain; the cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_send;
      TextView tvConfirmSend = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSend == null) {
        break missingId;
      }

      // The four gold and four people text views are fetched one at a time in numbered order, and
      // the first one missing stops the chain.
      id = R.id.tv_gold_num_1;
      TextView tvGoldNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum1 == null) {
        break missingId;
      }

      id = R.id.tv_gold_num_2;
      TextView tvGoldNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum2 == null) {
        break missingId;
      }

      id = R.id.tv_gold_num_3;
      TextView tvGoldNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum3 == null) {
        break missingId;
      }

      id = R.id.tv_gold_num_4;
      TextView tvGoldNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum4 == null) {
        break missingId;
      }

      id = R.id.tv_input_confirm;
      TextView tvInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvInputConfirm == null) {
        break missingId;
      }

      id = R.id.tv_people_num_1;
      TextView tvPeopleNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum1 == null) {
        break missingId;
      }

      id = R.id.tv_people_num_2;
      TextView tvPeopleNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum2 == null) {
        break missingId;
      }

      id = R.id.tv_people_num_3;
      TextView tvPeopleNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum3 == null) {
        break missingId;
      }

      id = R.id.tv_people_num_4;
      TextView tvPeopleNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum4 == null) {
        break missingId;
      }

      id = R.id.tv_screen_banner_desc;
      TextView tvScreenBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root is passed both as
      // rootView and as clRootView.
      return new SendLuckyBagDialogBinding((ConstraintLayout) rootView, anchor1, anchor2,
          beautyFilterTop, clContent, clInputContent, clInputContentBg, clRootView, etNum, ivClose,
          ivTitle, tvConfirmSend, tvGoldNum1, tvGoldNum2, tvGoldNum3, tvGoldNum4, tvInputConfirm,
          tvPeopleNum1, tvPeopleNum2, tvPeopleNum3, tvPeopleNum4, tvScreenBannerDesc, tvUnit);
    }
    // getResourceName returns the full "package:type/name" form of the id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null result, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
