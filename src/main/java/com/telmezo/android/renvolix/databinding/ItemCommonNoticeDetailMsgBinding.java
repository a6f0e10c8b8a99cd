/*
 * Binds the item_common_notice_detail_msg layout, whose views are placed straight into a parent
 * the caller supplies rather than under a root of their own. inflate adds the inflated content to
 * parent and then binds parent itself, so getRoot returns that parent. bind finds the AvatarView
 * and three TextViews among the root's children and throws, naming the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemCommonNoticeDetailMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView noticeCommonAvatar;

  @NonNull
  public final TextView noticeCommonDes;

  @NonNull
  public final TextView noticeCommonReason;

  @NonNull
  public final TextView noticeCommonTime;

  private ItemCommonNoticeDetailMsgBinding(@NonNull View rootView,
      @NonNull AvatarView noticeCommonAvatar, @NonNull TextView noticeCommonDes,
      @NonNull TextView noticeCommonReason, @NonNull TextView noticeCommonTime) {
    this.rootView = rootView;
    this.noticeCommonAvatar = noticeCommonAvatar;
    this.noticeCommonDes = noticeCommonDes;
    this.noticeCommonReason = noticeCommonReason;
    this.noticeCommonTime = noticeCommonTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonNoticeDetailMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is the only inflate path, so a parent is required; the explicit check gives a
    // NullPointerException with the message "parent" before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which is why bind
    // then searches parent rather than a returned view.
    inflater.inflate(R.layout.item_common_notice_detail_msg, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCommonNoticeDetailMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: avatar, then des, reason and time. id always holds the id being
    // searched, so the thrown message names the first missing one. The search covers all of
    // parent's children, not only the newly inflated ones.
    missingId: {
      id = R.id.notice_common_avatar;
      AvatarView noticeCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (noticeCommonAvatar == null) {
        break missingId;
      }

      id = R.id.notice_common_des;
      TextView noticeCommonDes = ViewBindings.findChildViewById(rootView, id);
      if (noticeCommonDes == null) {
        break missingId;
      }

      id = R.id.notice_common_reason;
      TextView noticeCommonReason = ViewBindings.findChildViewById(rootView, id);
      if (noticeCommonReason == null) {
        break missingId;
      }

      id = R.id.notice_common_time;
      TextView noticeCommonTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeCommonTime == null) {
        break missingId;
      }

      return new ItemCommonNoticeDetailMsgBinding(rootView, noticeCommonAvatar, noticeCommonDes,
          noticeCommonReason, noticeCommonTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
