/*
 * Holds typed references to the views of the item_recommend_user_multi layout. The root is a
 * ConstraintLayout holding one title text and three repeated sets of views numbered 1 to 3: an
 * avatar, a name group, a gender icon, a description, a reason, a follow text and a divider.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated view to bind. Both routes end in bind, which looks up every child id and hands the
 * found views to the private constructor. The instance keeps only these final references, so it
 * stays tied to the one view tree it was bound to.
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
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

/**
 * ViewBinding itself asks only for getRoot; the public final fields below are what callers use to
 * reach individual views.
 */
public final class ItemRecommendUserMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of three parallel slots; fields ending in 1, 2 or 3 belong together by their number, so
   * code filling slot 2 should touch only the fields ending in 2.
   */
  @NonNull
  public final AvatarView userRecMultiAvatar1;

  @NonNull
  public final AvatarView userRecMultiAvatar2;

  @NonNull
  public final AvatarView userRecMultiAvatar3;

  @NonNull
  public final TextView userRecMultiDesc1;

  @NonNull
  public final TextView userRecMultiDesc2;

  @NonNull
  public final TextView userRecMultiDesc3;

  /**
   * Dividers are typed as plain View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View userRecMultiDivider1;

  @NonNull
  public final View userRecMultiDivider2;

  @NonNull
  public final View userRecMultiDivider3;

  @NonNull
  public final TextView userRecMultiFollow1;

  @NonNull
  public final TextView userRecMultiFollow2;

  @NonNull
  public final TextView userRecMultiFollow3;

  @NonNull
  public final ImageView userRecMultiGender1;

  @NonNull
  public final ImageView userRecMultiGender2;

  @NonNull
  public final ImageView userRecMultiGender3;

  @NonNull
  public final UserMarkWidgetViewGroup userRecMultiName1;

  @NonNull
  public final UserMarkWidgetViewGroup userRecMultiName2;

  @NonNull
  public final UserMarkWidgetViewGroup userRecMultiName3;

  @NonNull
  public final TextView userRecMultiReason1;

  @NonNull
  public final TextView userRecMultiReason2;

  @NonNull
  public final TextView userRecMultiReason3;

  /**
   * The one view not repeated per slot; it is shared by the whole item.
   */
  @NonNull
  public final TextView userRecMultiTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself only stores the references.
   */
  private ItemRecommendUserMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView userRecMultiAvatar1, @NonNull AvatarView userRecMultiAvatar2,
      @NonNull AvatarView userRecMultiAvatar3, @NonNull TextView userRecMultiDesc1,
      @NonNull TextView userRecMultiDesc2, @NonNull TextView userRecMultiDesc3,
      @NonNull View userRecMultiDivider1, @NonNull View userRecMultiDivider2,
      @NonNull View userRecMultiDivider3, @NonNull TextView userRecMultiFollow1,
      @NonNull TextView userRecMultiFollow2, @NonNull TextView userRecMultiFollow3,
      @NonNull ImageView userRecMultiGender1, @NonNull ImageView userRecMultiGender2,
      @NonNull ImageView userRecMultiGender3, @NonNull UserMarkWidgetViewGroup userRecMultiName1,
      @NonNull UserMarkWidgetViewGroup userRecMultiName2,
      @NonNull UserMarkWidgetViewGroup userRecMultiName3, @NonNull TextView userRecMultiReason1,
      @NonNull TextView userRecMultiReason2, @NonNull TextView userRecMultiReason3,
      @NonNull TextView userRecMultiTitle) {
    this.rootView = rootView;
    this.userRecMultiAvatar1 = userRecMultiAvatar1;
    this.userRecMultiAvatar2 = userRecMultiAvatar2;
    this.userRecMultiAvatar3 = userRecMultiAvatar3;
    this.userRecMultiDesc1 = userRecMultiDesc1;
    this.userRecMultiDesc2 = userRecMultiDesc2;
    this.userRecMultiDesc3 = userRecMultiDesc3;
    this.userRecMultiDivider1 = userRecMultiDivider1;
    this.userRecMultiDivider2 = userRecMultiDivider2;
    this.userRecMultiDivider3 = userRecMultiDivider3;
    this.userRecMultiFollow1 = userRecMultiFollow1;
    this.userRecMultiFollow2 = userRecMultiFollow2;
    this.userRecMultiFollow3 = userRecMultiFollow3;
    this.userRecMultiGender1 = userRecMultiGender1;
    this.userRecMultiGender2 = userRecMultiGender2;
    this.userRecMultiGender3 = userRecMultiGender3;
    this.userRecMultiName1 = userRecMultiName1;
    this.userRecMultiName2 = userRecMultiName2;
    this.userRecMultiName3 = userRecMultiName3;
    this.userRecMultiReason1 = userRecMultiReason1;
    this.userRecMultiReason2 = userRecMultiReason2;
    this.userRecMultiReason3 = userRecMultiReason3;
    this.userRecMultiTitle = userRecMultiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return of the ConstraintLayout root, so callers get the concrete type without
    // casting.
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params; use the
    // three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.item_recommend_user_multi, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserMultiBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Each step sets id before searching, and a null result breaks out of missingId, skipping
      // all later lookups, so only the first absent id in this order is reported. For example, if
      // avatar_1 and avatar_2 exist but avatar_3 does not, the block exits with id equal to
      // R.id.user_rec_multi_avatar_3.
      id = R.id.user_rec_multi_avatar_1;
      AvatarView userRecMultiAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiAvatar1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_avatar_2;
      AvatarView userRecMultiAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiAvatar2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_avatar_3;
      AvatarView userRecMultiAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiAvatar3 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_desc_1;
      TextView userRecMultiDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiDesc1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_desc_2;
      TextView userRecMultiDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiDesc2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_desc_3;
      TextView userRecMultiDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiDesc3 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_divider_1;
      View userRecMultiDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiDivider1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_divider_2;
      View userRecMultiDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiDivider2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_divider_3;
      View userRecMultiDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiDivider3 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_follow_1;
      TextView userRecMultiFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiFollow1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_follow_2;
      TextView userRecMultiFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiFollow2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_follow_3;
      TextView userRecMultiFollow3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiFollow3 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_gender_1;
      ImageView userRecMultiGender1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiGender1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_gender_2;
      ImageView userRecMultiGender2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiGender2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_gender_3;
      ImageView userRecMultiGender3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiGender3 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_name_1;
      // The local is typed as UserMarkWidgetViewGroup, so a view of another class under this id
      // fails with ClassCastException at this assignment.
      UserMarkWidgetViewGroup userRecMultiName1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiName1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_name_2;
      UserMarkWidgetViewGroup userRecMultiName2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiName2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_name_3;
      UserMarkWidgetViewGroup userRecMultiName3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiName3 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_reason_1;
      TextView userRecMultiReason1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiReason1 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_reason_2;
      TextView userRecMultiReason2 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiReason2 == null) {
        break missingId;
      }

      id = R.id.user_rec_multi_reason_3;
      TextView userRecMultiReason3 = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiReason3 == null) {
        break missingId;
      }

      // The title is checked last, after all twenty-one numbered lookups.
      id = R.id.user_rec_multi_title;
      TextView userRecMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (userRecMultiTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast requires the view
      // passed to bind to be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new ItemRecommendUserMultiBinding((ConstraintLayout) rootView, userRecMultiAvatar1,
          userRecMultiAvatar2, userRecMultiAvatar3, userRecMultiDesc1, userRecMultiDesc2,
          userRecMultiDesc3, userRecMultiDivider1, userRecMultiDivider2, userRecMultiDivider3,
          userRecMultiFollow1, userRecMultiFollow2, userRecMultiFollow3, userRecMultiGender1,
          userRecMultiGender2, userRecMultiGender3, userRecMultiName1, userRecMultiName2,
          userRecMultiName3, userRecMultiReason1, userRecMultiReason2, userRecMultiReason3,
          userRecMultiTitle);
    }
    // This String reuses the label's name, which Java allows because labels and variables are
    // separate namespaces; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the id, so a layout that lacks a
    // view fails at bind time rather than on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
