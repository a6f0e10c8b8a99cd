/*
 * Holds typed references to the message_head_device_item_layout: a root ConstraintLayout and seven
 * views inside it, among them a RoundCornerImageView and a MsgRedPointWidget. A binding comes from
 * inflate, which creates the tree and forwards it to bind, or from bind on a tree inflated
 * elsewhere. bind resolves each view by id in a fixed order and throws on the first one absent, so
 * no field of a returned binding is null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MsgRedPointWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class MessageHeadDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind fills it from the root cast, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout flDeviceMessageItem;

  @NonNull
  public final RoundCornerImageView ivDeviceMessageIcon;

  @NonNull
  public final TextView tvDeviceMessageContent;

  @NonNull
  public final TextView tvDeviceMessageTime;

  @NonNull
  public final TextView tvDeviceMessageTitle;

  /**
   * Bound as an AppCompatImageView, so the view under tv_device_top_img_sign must be one or a
   * subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvDeviceTopImgSign;

  @NonNull
  public final MsgRedPointWidget viewDeviceMessageDot;

  @NonNull
  public final View viewDeviceMessageLineDivider;

  /**
   * Only bind calls this, once every lookup is done, so all arguments are non-null and rootView
   * equals flDeviceMessageItem.
   */
  private MessageHeadDeviceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flDeviceMessageItem,
      @NonNull RoundCornerImageView ivDeviceMessageIcon,
      @NonNull TextView tvDeviceMessageContent, @NonNull TextView tvDeviceMessageTime,
      @NonNull TextView tvDeviceMessageTitle, @NonNull AppCompatImageView tvDeviceTopImgSign,
      @NonNull MsgRedPointWidget viewDeviceMessageDot,
      @NonNull View viewDeviceMessageLineDivider) {
    this.rootView = rootView;
    this.flDeviceMessageItem = flDeviceMessageItem;
    this.ivDeviceMessageIcon = ivDeviceMessageIcon;
    this.tvDeviceMessageContent = tvDeviceMessageContent;
    this.tvDeviceMessageTime = tvDeviceMessageTime;
    this.tvDeviceMessageTitle = tvDeviceMessageTitle;
    this.tvDeviceTopImgSign = tvDeviceTopImgSign;
    this.viewDeviceMessageDot = viewDeviceMessageDot;
    this.viewDeviceMessageLineDivider = viewDeviceMessageLineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeadDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeadDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but the view is not attached here, so the return is the item
    // root. When attachToParent is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_head_device_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeadDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing id is checked.
      ConstraintLayout flDeviceMessageItem = (ConstraintLayout) rootView;

      // Ids are searched in this order and the first missing one ends the block. For example, if
      // tv_device_message_time is absent, id keeps that value and the title, sign, dot and divider
      // are never searched.
      id = R.id.iv_device_message_icon;
      RoundCornerImageView ivDeviceMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMessageIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_message_content;
      TextView tvDeviceMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_device_message_time;
      TextView tvDeviceMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_device_message_title;
      TextView tvDeviceMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_top_img_sign;
      AppCompatImageView tvDeviceTopImgSign = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTopImgSign == null) {
        break missingId;
      }

      id = R.id.view_device_message_dot;
      MsgRedPointWidget viewDeviceMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceMessageDot == null) {
        break missingId;
      }

      id = R.id.view_device_message_line_divider;
      View viewDeviceMessageLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceMessageLineDivider == null) {
        break missingId;
      }

      return new MessageHeadDeviceItemLayoutBinding((ConstraintLayout) rootView,
          flDeviceMessageItem, ivDeviceMessageIcon, tvDeviceMessageContent, tvDeviceMessageTime,
          tvDeviceMessageTitle, tvDeviceTopImgSign, viewDeviceMessageDot,
          viewDeviceMessageLineDivider);
    }
    // Converts the id left by the failed lookup into its resource name. The error is thrown as
    // NullPointerException, so code catching a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
