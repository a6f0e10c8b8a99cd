/*
 * Binds the item_family_square_common layout, whose root is a ConstraintLayout, and exposes its
 * button, friend info, icon, label, medal row, name, other-info row with its two count texts, and
 * red point as typed final fields. Both inflate methods end in bind, which checks each child id in
 * turn and throws a NullPointerException naming the first one that is absent. The container field
 * and the root are the same object: bind takes the container from the root by a cast and does not
 * look it up among the children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFamilySquareCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familySquareCommonBtn;

  /**
   * Holds the same ConstraintLayout that getRoot returns, so a change made through either
   * reference shows in both.
   */
  @NonNull
  public final ConstraintLayout familySquareCommonContainer;

  @NonNull
  public final TextView familySquareCommonFriendInfo;

  @NonNull
  public final RoundCornerImageView familySquareCommonIcon;

  @NonNull
  public final TextView familySquareCommonLabel;

  @NonNull
  public final LinearLayout familySquareCommonMedal;

  @NonNull
  public final TextView familySquareCommonName;

  @NonNull
  public final LinearLayout familySquareCommonOtherInfoContainer;

  @NonNull
  public final TextView familySquareCommonOtherMemberCount;

  @NonNull
  public final TextView familySquareCommonOtherWorkCount;

  @NonNull
  public final View familySquareCommonRedPoint;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemFamilySquareCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familySquareCommonBtn,
      @NonNull ConstraintLayout familySquareCommonContainer,
      @NonNull TextView familySquareCommonFriendInfo,
      @NonNull RoundCornerImageView familySquareCommonIcon,
      @NonNull TextView familySquareCommonLabel, @NonNull LinearLayout familySquareCommonMedal,
      @NonNull TextView familySquareCommonName,
      @NonNull LinearLayout familySquareCommonOtherInfoContainer,
      @NonNull TextView familySquareCommonOtherMemberCount,
      @NonNull TextView familySquareCommonOtherWorkCount,
      @NonNull View familySquareCommonRedPoint) {
    this.rootView = rootView;
    this.familySquareCommonBtn = familySquareCommonBtn;
    this.familySquareCommonContainer = familySquareCommonContainer;
    this.familySquareCommonFriendInfo = familySquareCommonFriendInfo;
    this.familySquareCommonIcon = familySquareCommonIcon;
    this.familySquareCommonLabel = familySquareCommonLabel;
    this.familySquareCommonMedal = familySquareCommonMedal;
    this.familySquareCommonName = familySquareCommonName;
    this.familySquareCommonOtherInfoContainer = familySquareCommonOtherInfoContainer;
    this.familySquareCommonOtherMemberCount = familySquareCommonOtherMemberCount;
    this.familySquareCommonOtherWorkCount = familySquareCommonOtherWorkCount;
    this.familySquareCommonRedPoint = familySquareCommonRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater gets no parent to build the root's layout params from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by the
    // check below, never by the inflater.
    View root = inflater.inflate(R.layout.item_family_square_common, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      // Children are checked in this order, so if, say, the label and the name were both absent,
      // only the label would be named.
      id = R.id.family_square_common_btn;
      // The type is inferred from the variable, so a child that has this id but is not a TextView
      // throws a ClassCastException instead of counting as missing.
      TextView familySquareCommonBtn = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonBtn == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than looked up; a root that is
      // not a ConstraintLayout fails here with a ClassCastException before any later child is
      // checked.
      ConstraintLayout familySquareCommonContainer = (ConstraintLayout) rootView;

      id = R.id.family_square_common_friend_info;
      TextView familySquareCommonFriendInfo = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonFriendInfo == null) {
        break missingId;
      }

      id = R.id.family_square_common_icon;
      RoundCornerImageView familySquareCommonIcon = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonIcon == null) {
        break missingId;
      }

      id = R.id.family_square_common_label;
      TextView familySquareCommonLabel = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonLabel == null) {
        break missingId;
      }

      id = R.id.family_square_common_medal;
      LinearLayout familySquareCommonMedal = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonMedal == null) {
        break missingId;
      }

      id = R.id.family_square_common_name;
      TextView familySquareCommonName = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonName == null) {
        break missingId;
      }

      id = R.id.family_square_common_other_info_container;
      // Found as its own child by id, independently of the two count texts that follow, so each of
      // the three must be present.
      LinearLayout familySquareCommonOtherInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonOtherInfoContainer == null) {
        break missingId;
      }

      id = R.id.family_square_common_other_member_count;
      TextView familySquareCommonOtherMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonOtherMemberCount == null) {
        break missingId;
      }

      id = R.id.family_square_common_other_work_count;
      TextView familySquareCommonOtherWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonOtherWorkCount == null) {
        break missingId;
      }

      id = R.id.family_square_common_red_point;
      // A plain View, so any view class carrying this id is accepted.
      View familySquareCommonRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCommonRedPoint == null) {
        break missingId;
      }

      // The root and the container are passed as the same object, filling both rootView and
      // familySquareCommonContainer.
      return new ItemFamilySquareCommonBinding((ConstraintLayout) rootView, familySquareCommonBtn,
          familySquareCommonContainer, familySquareCommonFriendInfo, familySquareCommonIcon,
          familySquareCommonLabel, familySquareCommonMedal, familySquareCommonName,
          familySquareCommonOtherInfoContainer, familySquareCommonOtherMemberCount,
          familySquareCommonOtherWorkCount, familySquareCommonRedPoint);
    }
    // Resolves the id left by the failed step to its resource name, so the message names the
    // layout entry, e.g. ending in id/family_square_common_icon when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
