/*
 * Wraps one inflated item_dynamic_list_singer layout and exposes the root plus five child views as
 * final fields. inflate builds the tree, attaches the root to the parent by hand if asked, and
 * passes it to bind. bind finds each child by id in a fixed order, then either builds the binding
 * with all five or throws naming the first id it could not find.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemDynamicListSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the view under this id to be an AvatarView or a subclass; any other type fails
   * with ClassCastException on assignment.
   */
  @NonNull
  public final AvatarView itemDynamicListSingerAvatar;

  @NonNull
  public final ImageView itemDynamicListSingerDrag;

  @NonNull
  public final TextView itemDynamicListSingerName;

  @NonNull
  public final ImageView itemDynamicListSingerSeqIcon;

  @NonNull
  public final TextView itemDynamicListSingerSeqTxt;

  /**
   * Parameter order must match the call in bind; swapping the two ImageViews or the two TextViews
   * would still compile.
   */
  private ItemDynamicListSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemDynamicListSingerAvatar,
      @NonNull ImageView itemDynamicListSingerDrag, @NonNull TextView itemDynamicListSingerName,
      @NonNull ImageView itemDynamicListSingerSeqIcon,
      @NonNull TextView itemDynamicListSingerSeqTxt) {
    this.rootView = rootView;
    this.itemDynamicListSingerAvatar = itemDynamicListSingerAvatar;
    this.itemDynamicListSingerDrag = itemDynamicListSingerDrag;
    this.itemDynamicListSingerName = itemDynamicListSingerName;
    this.itemDynamicListSingerSeqIcon = itemDynamicListSingerSeqIcon;
    this.itemDynamicListSingerSeqTxt = itemDynamicListSingerSeqTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicListSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicListSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so bind receives the layout's root
    // and not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_list_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicListSingerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is avatar, drag, name, seq_icon, seq_txt; if drag and seq_txt are both missing, the
    // error names item_dynamic_list_singer_drag.
    missingId: {
      id = R.id.item_dynamic_list_singer_avatar;
      // findChildViewById looks only beneath rootView and returns null when no view has the id;
      // its result is cast to AvatarView on assignment.
      AvatarView itemDynamicListSingerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSingerAvatar == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_singer_drag;
      ImageView itemDynamicListSingerDrag = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSingerDrag == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_singer_name;
      TextView itemDynamicListSingerName = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSingerName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_singer_seq_icon;
      ImageView itemDynamicListSingerSeqIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSingerSeqIcon == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_singer_seq_txt;
      TextView itemDynamicListSingerSeqTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSingerSeqTxt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found.
      return new ItemDynamicListSingerBinding((ConstraintLayout) rootView,
          itemDynamicListSingerAvatar, itemDynamicListSingerDrag, itemDynamicListSingerName,
          itemDynamicListSingerSeqIcon, itemDynamicListSingerSeqTxt);
    }
    // id still holds the value set before the failed lookup; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
