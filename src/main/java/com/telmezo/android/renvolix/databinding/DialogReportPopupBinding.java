/*
 * Binds the report popup layout to typed fields: a list, an editable content box, cancel and
 * confirm actions, and an image-upload area with its own progress views. Both inflate overloads
 * end in bind, which finds each required view by ID in a fixed order and gives the results to the
 * private constructor. One exception is rlContent, which is taken from the root itself rather than
 * looked up, so it and getRoot return the same object. If any looked-up ID is absent, bind throws
 * with the resource name of the first one that failed. No field changes after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogReportPopupBinding implements ViewBinding {
  /**
   * Same object as rlContent, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView danmakuBlockTv;

  /**
   * Typed as plain View, so any view with the divider ID satisfies bind whatever its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDel;

  /**
   * Uses the project's RoundCornerImageView. bind assigns the lookup result to that type, so a
   * plain ImageView under img_upload fails there with a ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView imgUpload;

  @NonNull
  public final ImageView imgUploadProgress;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final LinearLayout layoutOperation;

  @NonNull
  public final RelativeLayout layoutUploadImg;

  @NonNull
  public final FrameLayout layoutUploadProgress;

  @NonNull
  public final RecyclerView reportDialogRv;

  @NonNull
  public final TextView reportPopupCancel;

  @NonNull
  public final TextView reportPopupConfirm;

  @NonNull
  public final EditText reportPopupContent;

  /**
   * Not found by ID: bind sets this to the root view, so layout changes under the root never make
   * it null.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView textUploadSubTitle;

  @NonNull
  public final TextView txtUploadProgress;

  @NonNull
  public final TextView txtUploadTitle;

  private DialogReportPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView danmakuBlockTv, @NonNull View divider, @NonNull ImageView imgDel,
      @NonNull RoundCornerImageView imgUpload, @NonNull ImageView imgUploadProgress,
      @NonNull NestedScrollView layoutContent, @NonNull LinearLayout layoutOperation,
      @NonNull RelativeLayout layoutUploadImg, @NonNull FrameLayout layoutUploadProgress,
      @NonNull RecyclerView reportDialogRv, @NonNull TextView reportPopupCancel,
      @NonNull TextView reportPopupConfirm, @NonNull EditText reportPopupContent,
      @NonNull RelativeLayout rlContent, @NonNull TextView textUploadSubTitle,
      @NonNull TextView txtUploadProgress, @NonNull TextView txtUploadTitle) {
    this.rootView = rootView;
    this.danmakuBlockTv = danmakuBlockTv;
    this.divider = divider;
    this.imgDel = imgDel;
    this.imgUpload = imgUpload;
    this.imgUploadProgress = imgUploadProgress;
    this.layoutContent = layoutContent;
    this.layoutOperation = layoutOperation;
    this.layoutUploadImg = layoutUploadImg;
    this.layoutUploadProgress = layoutUploadProgress;
    this.reportDialogRv = reportDialogRv;
    this.reportPopupCancel = reportPopupCancel;
    this.reportPopupConfirm = reportPopupConfirm;
    this.reportPopupContent = reportPopupContent;
    this.rlContent = rlContent;
    this.textUploadSubTitle = textUploadSubTitle;
    this.txtUploadProgress = txtUploadProgress;
    this.txtUploadTitle = txtUploadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and the attach step is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the popup root, not parent. parent only
    // shapes the layout params, and addView attaches only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_report_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view in
    // this order. For example, if img_upload and txt_upload_title are both absent, the message
    // names img_upload.
    missingId: {
      id = R.id.danmakuBlockTv;
      TextView danmakuBlockTv = ViewBindings.findChildViewById(rootView, id);
      if (danmakuBlockTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // The result is only checked for null. Any view class found under this ID is accepted,
      // unlike the typed lookups around it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_upload;
      // The generic lookup casts to the declared type on assignment, so a view of the wrong class
      // under img_upload throws ClassCastException here instead of breaking to the missing-ID
      // message.
      RoundCornerImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.img_upload_progress;
      ImageView imgUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadProgress == null) {
        break missingId;
      }

      id = R.id.layout_content;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      LinearLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.layout_upload_img;
      RelativeLayout layoutUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadImg == null) {
        break missingId;
      }

      id = R.id.layout_upload_progress;
      FrameLayout layoutUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadProgress == null) {
        break missingId;
      }

      id = R.id.report_dialog_rv;
      RecyclerView reportDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (reportDialogRv == null) {
        break missingId;
      }

      id = R.id.report_popup_cancel;
      TextView reportPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (reportPopupCancel == null) {
        break missingId;
      }

      id = R.id.report_popup_confirm;
      TextView reportPopupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (reportPopupConfirm == null) {
        break missingId;
      }

      id = R.id.report_popup_content;
      EditText reportPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (reportPopupContent == null) {
        break missingId;
      }

      // The root itself serves as rlContent, so this step needs no null check and leaves id
      // unchanged. The cast throws ClassCastException if the root is not a RelativeLayout, before
      // any later ID is checked.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.text_upload_sub_title;
      TextView textUploadSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUploadSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_upload_progress;
      TextView txtUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadProgress == null) {
        break missingId;
      }

      id = R.id.txt_upload_title;
      TextView txtUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and passed alongside rlContent, so
      // getRoot and rlContent return the same object.
      return new DialogReportPopupBinding((RelativeLayout) rootView, danmakuBlockTv, divider,
          imgDel, imgUpload, imgUploadProgress, layoutContent, layoutOperation, layoutUploadImg,
          layoutUploadProgress, reportDialogRv, reportPopupCancel, reportPopupConfirm,
          reportPopupContent, rlContent, textUploadSubTitle, txtUploadProgress, txtUploadTitle);
    }
    // Turns the integer in id into its package:type/entry name, such as
    // <package>:id/report_popup_confirm, so the failure shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
