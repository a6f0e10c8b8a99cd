/*
 * Binds the popup_live_room_gift_users_list layout, whose root is a CftLinearLayout, to typed
 * fields. inflate creates the tree and passes it to bind. bind finds the description, divider,
 * empty-state icon and text, user list and title by id, in that order. The root is kept twice: as
 * the private rootView returned by getRoot, and as the public field root. Both hold the same
 * object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

public final class PopupLiveRoomGiftUsersListBinding implements ViewBinding {
  @NonNull
  private final CftLinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  /**
   * Same object as rootView. It is set by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final CftLinearLayout root;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView title;

  private PopupLiveRoomGiftUsersListBinding(@NonNull CftLinearLayout rootView,
      @NonNull TextView desc, @NonNull View divider, @NonNull ImageView emptyIv,
      @NonNull TextView emptyTv, @NonNull CftLinearLayout root, @NonNull RecyclerView rvUser,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.root = root;
    this.rvUser = rvUser;
    this.title = title;
  }

  @Override
  @NonNull
  public CftLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveRoomGiftUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters for the root, so whoever adds this
    // view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveRoomGiftUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout parameters here, and the view is attached afterwards. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_live_room_gift_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveRoomGiftUsersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view not found. For
    // example, if desc and divider exist but empty_iv does not, the message names empty_iv and the
    // remaining lookups never run.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView, so the root cannot
      // be found by id and is taken by casting instead. A root of another type throws
      // ClassCastException here, before rv_user and title are checked.
      CftLinearLayout root = (CftLinearLayout) rootView;

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopupLiveRoomGiftUsersListBinding((CftLinearLayout) rootView, desc, divider,
          emptyIv, emptyTv, root, rvUser, title);
    }
    // getResourceName turns the id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
