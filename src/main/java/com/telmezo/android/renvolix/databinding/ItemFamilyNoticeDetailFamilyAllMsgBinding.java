/*
 * Turns the item_family_notice_detail_family_all_msg layout, whose root is a FrameLayout, into
 * typed references to an inner ConstraintLayout container, three TextViews and a split line view.
 * inflate builds the tree and hands the root to bind, which requires all five children and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFamilyNoticeDetailFamilyAllMsgBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must keep a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout familyAllMsgContainer;

  @NonNull
  public final TextView noticeAllMsgRead;

  @NonNull
  public final TextView noticeTextTv;

  @NonNull
  public final TextView noticeTimeTv;

  /**
   * Declared as plain View, so any view class at split_line is accepted.
   */
  @NonNull
  public final View splitLine;

  private ItemFamilyNoticeDetailFamilyAllMsgBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout familyAllMsgContainer, @NonNull TextView noticeAllMsgRead,
      @NonNull TextView noticeTextTv, @NonNull TextView noticeTimeTv, @NonNull View splitLine) {
    this.rootView = rootView;
    this.familyAllMsgContainer = familyAllMsgContainer;
    this.noticeAllMsgRead = noticeAllMsgRead;
    this.noticeTextTv = noticeTextTv;
    this.noticeTimeTv = noticeTimeTv;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyNoticeDetailFamilyAllMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyNoticeDetailFamilyAllMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachment is left to the flag check
    // that follows.
    View root = inflater.inflate(R.layout.item_family_notice_detail_family_all_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyNoticeDetailFamilyAllMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.family_all_msg_container;
      ConstraintLayout familyAllMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyAllMsgContainer == null) {
        break missingId;
      }

      id = R.id.notice_all_msg_read;
      // Each assignment to a typed local casts the found view, so the layout must keep matching
      // classes at these ids, not just the ids themselves; a mismatch raises ClassCastException
      // here.
      TextView noticeAllMsgRead = ViewBindings.findChildViewById(rootView, id);
      if (noticeAllMsgRead == null) {
        break missingId;
      }

      id = R.id.notice_text_tv;
      TextView noticeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextTv == null) {
        break missingId;
      }

      id = R.id.notice_time_tv;
      TextView noticeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTimeTv == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      return new ItemFamilyNoticeDetailFamilyAllMsgBinding((FrameLayout) rootView,
          familyAllMsgContainer, noticeAllMsgRead, noticeTextTv, noticeTimeTv, splitLine);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
