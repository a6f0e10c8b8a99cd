/*
 * Binds the item_select_fans_rv layout, a RelativeLayout root holding a checkbox, an avatar, a
 * follow image, text views and a LinearLayout. Either inflate overload creates the views and calls
 * bind. bind looks up each child by id in a fixed order, reuses the root itself for itemMessage,
 * and builds the binding only when every lookup succeeds. A missing child stops the lookups at
 * that point and ends in a NullPointerException naming it, so callers never get a binding with
 * null fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSelectFansRvBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object in itemMessage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkItem;

  /**
   * Not looked up: bind assigns the root view here, so itemMessage and getRoot() are one object,
   * and reading either gives the whole row.
   */
  @NonNull
  public final RelativeLayout itemMessage;

  @NonNull
  public final RoundCornerImageView msgFansAvatar;

  @NonNull
  public final TextView msgFansDesc;

  @NonNull
  public final ImageView msgFansFollow;

  @NonNull
  public final TextView msgFansFrom;

  @NonNull
  public final TextView msgFansName;

  @NonNull
  public final TextView msgFansTime;

  @NonNull
  public final LinearLayout msgFansTop;

  /**
   * Private constructor. Only bind calls it, after checking each looked-up child for null.
   */
  private ItemSelectFansRvBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chkItem, @NonNull RelativeLayout itemMessage,
      @NonNull RoundCornerImageView msgFansAvatar, @NonNull TextView msgFansDesc,
      @NonNull ImageView msgFansFollow, @NonNull TextView msgFansFrom,
      @NonNull TextView msgFansName, @NonNull TextView msgFansTime,
      @NonNull LinearLayout msgFansTop) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.itemMessage = itemMessage;
    this.msgFansAvatar = msgFansAvatar;
    this.msgFansDesc = msgFansDesc;
    this.msgFansFollow = msgFansFollow;
    this.msgFansFrom = msgFansFrom;
    this.msgFansName = msgFansName;
    this.msgFansTime = msgFansTime;
    this.msgFansTop = msgFansTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFansRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFansRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_fans_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFansRvBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing child. For example, a root
    // lacking msg_fans_desc stops here with id equal to R.id.msg_fans_desc, after chk_item and
    // msg_fans_avatar were found.
    missingId: {
      id = R.id.chk_item;
      AppCompatCheckBox chkItem = ViewBindings.findChildViewById(rootView, R.id.chk_item);
      if (chkItem == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout itemMessage = (RelativeLayout) rootView;

      id = R.id.msg_fans_avatar;
      RoundCornerImageView msgFansAvatar = ViewBindings.findChildViewById(rootView, R.id.msg_fans_avatar);
      if (msgFansAvatar == null) {
        break missingId;
      }

      id = R.id.msg_fans_desc;
      TextView msgFansDesc = ViewBindings.findChildViewById(rootView, R.id.msg_fans_desc);
      if (msgFansDesc == null) {
        break missingId;
      }

      id = R.id.msg_fans_follow;
      ImageView msgFansFollow = ViewBindings.findChildViewById(rootView, R.id.msg_fans_follow);
      if (msgFansFollow == null) {
        break missingId;
      }

      id = R.id.msg_fans_from;
      TextView msgFansFrom = ViewBindings.findChildViewById(rootView, R.id.msg_fans_from);
      if (msgFansFrom == null) {
        break missingId;
      }

      id = R.id.msg_fans_name;
      TextView msgFansName = ViewBindings.findChildViewById(rootView, R.id.msg_fans_name);
      if (msgFansName == null) {
        break missingId;
      }

      id = R.id.msg_fans_time;
      TextView msgFansTime = ViewBindings.findChildViewById(rootView, R.id.msg_fans_time);
      if (msgFansTime == null) {
        break missingId;
      }

      id = R.id.msg_fans_top;
      LinearLayout msgFansTop = ViewBindings.findChildViewById(rootView, R.id.msg_fans_top);
      if (msgFansTop == null) {
        break missingId;
      }

      return new ItemSelectFansRvBinding((RelativeLayout) rootView, chkItem, itemMessage,
          msgFansAvatar, msgFansDesc, msgFansFollow, msgFansFrom, msgFansName, msgFansTime,
          msgFansTop);
    }
    // getResourceName converts the stored id into its full resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
