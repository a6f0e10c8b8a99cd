/*
 * Binds the item_anchor_more_layout layout, a ConstraintLayout root with two TextViews and an
 * ImageView, to typed fields. inflate inflates the layout, optionally attaches it, and forwards it
 * to bind. bind resolves audience_set_msg_unread_count, iv_icon and tv_title in that order and
 * returns a binding only if all three are found. On the first miss it throws a
 * NullPointerException carrying that view's resource name.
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

public final class ItemAnchorMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audienceSetMsgUnreadCount;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemAnchorMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audienceSetMsgUnreadCount, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audienceSetMsgUnreadCount = audienceSetMsgUnreadCount;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be generated; attaching happens via
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_anchor_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorMoreLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before every lookup so the failure path knows which view was absent. If
      // audience_set_msg_unread_count is found but iv_icon is not, the exception names iv_icon.
      id = R.id.audience_set_msg_unread_count;
      TextView audienceSetMsgUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (audienceSetMsgUnreadCount == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Both TextView lookups rely on the type inferred from the assignment; a differently typed
      // view under tv_title would throw ClassCastException here.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has passed.
      return new ItemAnchorMoreLayoutBinding((ConstraintLayout) rootView,
          audienceSetMsgUnreadCount, ivIcon, tvTitle);
    }
    // getResourceName maps the failed numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
