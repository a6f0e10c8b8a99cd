/*
 * Binds the eight child views of the family_members_item_view layout, whose root is a
 * ConstraintLayout, to typed public fields so callers avoid repeated findViewById calls. Both
 * inflate overloads end in bind, which looks up every child by id in a fixed order and either
 * builds the instance or throws naming the first absent id. The constructor is private and called
 * only from bind, so each instance holds a non-null reference for every field, set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class FamilyMembersItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivFollowBtn;

  /**
   * Typed as LottieAnimationView so callers can drive its animation directly; the view found under
   * R.id.ivWhetherInroom must be of that type or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivWhetherInroom;

  @NonNull
  public final KaraFloatLayout kflContainer;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final UserMarkWidgetViewGroup tvUserName;

  /**
   * Private so the null checks in bind cannot be bypassed; the parameter order must match the
   * single call inside bind.
   */
  private FamilyMembersItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivFollowBtn, @NonNull LottieAnimationView ivWhetherInroom,
      @NonNull KaraFloatLayout kflContainer, @NonNull LinearLayout llState,
      @NonNull TextView tvDesc, @NonNull TextView tvState,
      @NonNull UserMarkWidgetViewGroup tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFollowBtn = ivFollowBtn;
    this.ivWhetherInroom = ivWhetherInroom;
    this.kflContainer = kflContainer;
    this.llState = llState;
    this.tvDesc = tvDesc;
    this.tvState = tvState;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root element's layout_* attributes
   * get no container to build layout params from.
   */
  @NonNull
  public static FamilyMembersItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMembersItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create matching layout
    // params while attaching stays with the next step; the call then returns the layout's own
    // root, not parent.
    View root = inflater.inflate(R.layout.family_members_item_view, parent, false);
    // Attaching happens before bind, so bind runs on the same root whether or not it was added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the absent child, or ClassCastException from the final cast
   * if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FamilyMembersItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is assigned before each lookup so that after a break it still holds the failing id; e.g.
    // with ivAvatar found and ivFollowBtn absent, the break leaves id equal to R.id.ivFollowBtn.
    // Reordering the lookups changes which id is reported when several are absent.
    missingId: {
      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFollowBtn;
      ImageView ivFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowBtn == null) {
        break missingId;
      }

      id = R.id.ivWhetherInroom;
      LottieAnimationView ivWhetherInroom = ViewBindings.findChildViewById(rootView, id);
      if (ivWhetherInroom == null) {
        break missingId;
      }

      id = R.id.kflContainer;
      KaraFloatLayout kflContainer = ViewBindings.findChildViewById(rootView, id);
      if (kflContainer == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      UserMarkWidgetViewGroup tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new FamilyMembersItemViewBinding((ConstraintLayout) rootView, ivAvatar, ivFollowBtn,
          ivWhetherInroom, kflContainer, llState, tvDesc, tvState, tvUserName);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/ivFollowBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
