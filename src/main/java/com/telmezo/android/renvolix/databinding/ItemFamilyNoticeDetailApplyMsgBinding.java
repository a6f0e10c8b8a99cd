/*
 * Turns the item_family_notice_detail_apply_msg layout into typed references to its agree button,
 * reject button and content container. inflate creates the view tree and passes its root to bind,
 * which finds the three children by id and builds the binding only when all are present; otherwise
 * it throws a NullPointerException naming the first missing id, checked in the order agree,
 * reject, content.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.ApplyActionButton;

public final class ItemFamilyNoticeDetailApplyMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The agree and reject controls share the ApplyActionButton type and are told apart only by
   * their ids.
   */
  @NonNull
  public final ApplyActionButton noticeApplyAgreeBtn;

  @NonNull
  public final ApplyActionButton noticeApplyRejectBtn;

  @NonNull
  public final ConstraintLayout noticeContent;

  private ItemFamilyNoticeDetailApplyMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApplyActionButton noticeApplyAgreeBtn,
      @NonNull ApplyActionButton noticeApplyRejectBtn, @NonNull ConstraintLayout noticeContent) {
    this.rootView = rootView;
    this.noticeApplyAgreeBtn = noticeApplyAgreeBtn;
    this.noticeApplyRejectBtn = noticeApplyRejectBtn;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyNoticeDetailApplyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyNoticeDetailApplyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only shapes the root's layout params,
    // and attachment is decided by the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_family_notice_detail_apply_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyNoticeDetailApplyMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.notice_apply_agree_btn;
      ApplyActionButton noticeApplyAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeApplyAgreeBtn == null) {
        break missingId;
      }

      id = R.id.notice_apply_reject_btn;
      ApplyActionButton noticeApplyRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeApplyRejectBtn == null) {
        break missingId;
      }

      id = R.id.notice_content;
      ConstraintLayout noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      return new ItemFamilyNoticeDetailApplyMsgBinding((ConstraintLayout) rootView,
          noticeApplyAgreeBtn, noticeApplyRejectBtn, noticeContent);
    }
    // Uses the id of the lookup that failed to build a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
