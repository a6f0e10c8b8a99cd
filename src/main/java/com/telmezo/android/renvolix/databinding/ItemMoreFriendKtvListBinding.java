/*
 * Holds typed references to the views of the R.layout.item_more_friend_ktv_list row so callers
 * don't have to look up ids again. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds seven required children by id, and the private constructor
 * stores them with the root in final fields. A binding is only produced when every child is
 * present; otherwise bind throws, so a returned instance has all fields set.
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
import com.telmezo.android.renvolix.section.ktv.UserAvatarOverlapWidget;
import com.telmezo.android.renvolix.widget.EllipsizedMiddleTextView;

public final class ItemMoreFriendKtvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarOverlapWidget listFriendKtvAvatarContainer;

  @NonNull
  public final ImageView listFriendKtvLevel;

  @NonNull
  public final TextView listFriendKtvName;

  @NonNull
  public final TextView listFriendRadioLabel;

  @NonNull
  public final EllipsizedMiddleTextView listKtvDes;

  @NonNull
  public final TextView listKtvJoin;

  @NonNull
  public final ImageView listMatchName;

  private ItemMoreFriendKtvListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarOverlapWidget listFriendKtvAvatarContainer,
      @NonNull ImageView listFriendKtvLevel, @NonNull TextView listFriendKtvName,
      @NonNull TextView listFriendRadioLabel, @NonNull EllipsizedMiddleTextView listKtvDes,
      @NonNull TextView listKtvJoin, @NonNull ImageView listMatchName) {
    this.rootView = rootView;
    this.listFriendKtvAvatarContainer = listFriendKtvAvatarContainer;
    this.listFriendKtvLevel = listFriendKtvLevel;
    this.listFriendKtvName = listFriendKtvName;
    this.listFriendRadioLabel = listFriendRadioLabel;
    this.listKtvDes = listKtvDes;
    this.listKtvJoin = listKtvJoin;
    this.listMatchName = listMatchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFriendKtvListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created detached and the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFriendKtvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the row itself
    // rather than the parent; the parent here only supplies layout params. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_more_friend_ktv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFriendKtvListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a search returns null the break
    // leaves id naming the missing view for the error below. findChildViewById searches only the
    // children of rootView, not rootView itself.
    missingId: {
      id = R.id.list_friend_ktv_avatar_container;
      UserAvatarOverlapWidget listFriendKtvAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (listFriendKtvAvatarContainer == null) {
        break missingId;
      }

      id = R.id.list_friend_ktv_level;
      ImageView listFriendKtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (listFriendKtvLevel == null) {
        break missingId;
      }

      id = R.id.list_friend_ktv_name;
      TextView listFriendKtvName = ViewBindings.findChildViewById(rootView, id);
      if (listFriendKtvName == null) {
        break missingId;
      }

      id = R.id.list_friend_radio_label;
      TextView listFriendRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (listFriendRadioLabel == null) {
        break missingId;
      }

      id = R.id.list_ktv_des;
      EllipsizedMiddleTextView listKtvDes = ViewBindings.findChildViewById(rootView, id);
      if (listKtvDes == null) {
        break missingId;
      }

      id = R.id.list_ktv_join;
      TextView listKtvJoin = ViewBindings.findChildViewById(rootView, id);
      if (listKtvJoin == null) {
        break missingId;
      }

      id = R.id.list_match_name;
      ImageView listMatchName = ViewBindings.findChildViewById(rootView, id);
      if (listMatchName == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast needs the layout's top view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemMoreFriendKtvListBinding((ConstraintLayout) rootView,
          listFriendKtvAvatarContainer, listFriendKtvLevel, listFriendKtvName, listFriendRadioLabel,
          listKtvDes, listKtvJoin, listMatchName);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, if only
    // list_ktv_des is absent, the first four lookups succeed and the message ends with the
    // list_ktv_des name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
