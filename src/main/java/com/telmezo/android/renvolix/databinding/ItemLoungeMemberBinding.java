/*
 * Binds the lounge member row layout and exposes its divider, avatar, follow button image, medal
 * RecyclerView, name container, user mark widget and text views as final public fields. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up ten children by
 * id in a fixed order and then calls the private constructor, so every field is set exactly once
 * from the same tree. A missing child stops bind with a NullPointerException that names that id.
 * The root itself must be a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemLoungeMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ConstraintLayout loungeMemberContainer;

  @NonNull
  public final TextView loungeMemberFans;

  @NonNull
  public final ImageView loungeMemberFollowBtn;

  @NonNull
  public final AvatarView loungeMemberIcon;

  @NonNull
  public final RecyclerView loungeMemberMedalRlv;

  @NonNull
  public final TextView loungeMemberMvs;

  @NonNull
  public final TextView loungeMemberName;

  @NonNull
  public final LinearLayout loungeMemberNameContainer;

  @NonNull
  public final TextView loungeMemberRole;

  @NonNull
  public final UserMarkWidgetViewGroup loungeMemberUserMarkName;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no field
   * is left unassigned.
   */
  private ItemLoungeMemberBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull ConstraintLayout loungeMemberContainer, @NonNull TextView loungeMemberFans,
      @NonNull ImageView loungeMemberFollowBtn, @NonNull AvatarView loungeMemberIcon,
      @NonNull RecyclerView loungeMemberMedalRlv, @NonNull TextView loungeMemberMvs,
      @NonNull TextView loungeMemberName, @NonNull LinearLayout loungeMemberNameContainer,
      @NonNull TextView loungeMemberRole,
      @NonNull UserMarkWidgetViewGroup loungeMemberUserMarkName) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.loungeMemberContainer = loungeMemberContainer;
    this.loungeMemberFans = loungeMemberFans;
    this.loungeMemberFollowBtn = loungeMemberFollowBtn;
    this.loungeMemberIcon = loungeMemberIcon;
    this.loungeMemberMedalRlv = loungeMemberMedalRlv;
    this.loungeMemberMvs = loungeMemberMvs;
    this.loungeMemberName = loungeMemberName;
    this.loungeMemberNameContainer = loungeMemberNameContainer;
    this.loungeMemberRole = loungeMemberRole;
    this.loungeMemberUserMarkName = loungeMemberUserMarkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element's layout attributes get no
    // LayoutParams until a container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams. Passing false keeps it
    // returning the row rather than the parent, which bind relies on. Attaching happens below only
    // when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lounge_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeMemberBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id that was missing.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The container is the root view itself, so it comes from a cast instead of a lookup and
      // cannot be reported as missing. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the divider lookup has already passed.
      ConstraintLayout loungeMemberContainer = (ConstraintLayout) rootView;

      id = R.id.loungeMemberFans;
      TextView loungeMemberFans = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberFans == null) {
        break missingId;
      }

      id = R.id.loungeMemberFollowBtn;
      ImageView loungeMemberFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberFollowBtn == null) {
        break missingId;
      }

      id = R.id.loungeMemberIcon;
      AvatarView loungeMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberIcon == null) {
        break missingId;
      }

      id = R.id.loungeMemberMedalRlv;
      RecyclerView loungeMemberMedalRlv = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberMedalRlv == null) {
        break missingId;
      }

      id = R.id.loungeMemberMvs;
      TextView loungeMemberMvs = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberMvs == null) {
        break missingId;
      }

      id = R.id.loungeMemberName;
      TextView loungeMemberName = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberName == null) {
        break missingId;
      }

      id = R.id.loungeMemberNameContainer;
      LinearLayout loungeMemberNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberNameContainer == null) {
        break missingId;
      }

      id = R.id.loungeMemberRole;
      TextView loungeMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberRole == null) {
        break missingId;
      }

      id = R.id.loungeMemberUserMarkName;
      // The generic lookup is cast to the declared type on assignment. A view with this id but a
      // different class fails here with ClassCastException, not with the missing-id message.
      UserMarkWidgetViewGroup loungeMemberUserMarkName = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberUserMarkName == null) {
        break missingId;
      }

      // The root and the container are the same object, passed twice.
      return new ItemLoungeMemberBinding((ConstraintLayout) rootView, dividerBottom,
          loungeMemberContainer, loungeMemberFans, loungeMemberFollowBtn, loungeMemberIcon,
          loungeMemberMedalRlv, loungeMemberMvs, loungeMemberName, loungeMemberNameContainer,
          loungeMemberRole, loungeMemberUserMarkName);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing follow button gives a message ending with a name of the form
    // package:id/loungeMemberFollowBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
