/*
 * Binds the item_lounge_singer layout to final fields: a bottom divider, an AvatarView and four
 * text views, plus the root under a second name. inflate builds the tree from that layout and
 * hands its root to bind, which resolves each child id in a fixed order and throws on the first
 * one absent. The root must be a ConstraintLayout, because bind casts it twice: once for the
 * container field and once for the private root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemLoungeSingerBinding implements ViewBinding {
  /**
   * Holds the same object as loungeAdminItemContainer, so getRoot and that field are
   * interchangeable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field is
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout loungeAdminItemContainer;

  @NonNull
  public final TextView loungeMemberFans;

  @NonNull
  public final AvatarView loungeMemberIcon;

  @NonNull
  public final TextView loungeMemberMvs;

  @NonNull
  public final TextView loungeMemberName;

  @NonNull
  public final TextView loungeSingerOp;

  private ItemLoungeSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull ConstraintLayout loungeAdminItemContainer,
      @NonNull TextView loungeMemberFans, @NonNull AvatarView loungeMemberIcon,
      @NonNull TextView loungeMemberMvs, @NonNull TextView loungeMemberName,
      @NonNull TextView loungeSingerOp) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.loungeAdminItemContainer = loungeAdminItemContainer;
    this.loungeMemberFans = loungeMemberFans;
    this.loungeMemberIcon = loungeMemberIcon;
    this.loungeMemberMvs = loungeMemberMvs;
    this.loungeMemberName = loungeMemberName;
    this.loungeSingerOp = loungeSingerOp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeSingerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the block can name the missing view.
    int id;
    missingId: {
      // Lookup order decides the report: with both divider_bottom and lounge_member_name absent,
      // only divider_bottom is named.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // No lookup and no null check because the container is the root; the cast runs only after
      // divider_bottom was found and throws ClassCastException if the root is another type.
      ConstraintLayout loungeAdminItemContainer = (ConstraintLayout) rootView;

      id = R.id.lounge_member_fans;
      TextView loungeMemberFans = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberFans == null) {
        break missingId;
      }

      id = R.id.lounge_member_icon;
      AvatarView loungeMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberIcon == null) {
        break missingId;
      }

      id = R.id.lounge_member_mvs;
      TextView loungeMemberMvs = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberMvs == null) {
        break missingId;
      }

      id = R.id.lounge_member_name;
      TextView loungeMemberName = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberName == null) {
        break missingId;
      }

      id = R.id.lounge_singer_op;
      TextView loungeSingerOp = ViewBindings.findChildViewById(rootView, id);
      if (loungeSingerOp == null) {
        break missingId;
      }

      // Casts the same root again, so the private rootView and loungeAdminItemContainer end up as
      // one object.
      return new ItemLoungeSingerBinding((ConstraintLayout) rootView, dividerBottom,
          loungeAdminItemContainer, loungeMemberFans, loungeMemberIcon, loungeMemberMvs,
          loungeMemberName, loungeSingerOp);
    }
    // Runs only after a break; it converts the last id tried into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLoungeSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets the parent's layout params while
    // bind still receives the root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lounge_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
