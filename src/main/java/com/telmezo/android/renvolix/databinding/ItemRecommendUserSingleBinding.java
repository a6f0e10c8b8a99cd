/*
 * Holds typed references to the views of the item_recommend_user_single layout under a
 * ConstraintLayout root: an avatar, a background, a description, a divider, a follow text, a
 * gender icon, an intro text, a KaraFloatLayout label container, a name group and a reason text.
 * Both inflate overloads end in bind. bind looks up each child id in a fixed order and passes the
 * found views to the private constructor, and a missing view aborts with an exception naming its
 * id.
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
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemRecommendUserSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView userRecSingleAvatar;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View userRecSingleBg;

  @NonNull
  public final TextView userRecSingleDesc;

  @NonNull
  public final View userRecSingleDivider1;

  @NonNull
  public final TextView userRecSingleFollow;

  @NonNull
  public final ImageView userRecSingleGender;

  @NonNull
  public final TextView userRecSingleIntro;

  /**
   * The view under this id must be a KaraFloatLayout or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final KaraFloatLayout userRecSingleLabelContainer;

  @NonNull
  public final UserMarkWidgetViewGroup userRecSingleName;

  @NonNull
  public final TextView userRecSingleReason;

  /**
   * Reached only from bind after every lookup succeeded; it stores the references without checking
   * them.
   */
  private ItemRecommendUserSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView userRecSingleAvatar, @NonNull View userRecSingleBg,
      @NonNull TextView userRecSingleDesc, @NonNull View userRecSingleDivider1,
      @NonNull TextView userRecSingleFollow, @NonNull ImageView userRecSingleGender,
      @NonNull TextView userRecSingleIntro, @NonNull KaraFloatLayout userRecSingleLabelContainer,
      @NonNull UserMarkWidgetViewGroup userRecSingleName, @NonNull TextView userRecSingleReason) {
    this.rootView = rootView;
    this.userRecSingleAvatar = userRecSingleAvatar;
    this.userRecSingleBg = userRecSingleBg;
    this.userRecSingleDesc = userRecSingleDesc;
    this.userRecSingleDivider1 = userRecSingleDivider1;
    this.userRecSingleFollow = userRecSingleFollow;
    this.userRecSingleGender = userRecSingleGender;
    this.userRecSingleIntro = userRecSingleIntro;
    this.userRecSingleLabelContainer = userRecSingleLabelContainer;
    this.userRecSingleName = userRecSingleName;
    this.userRecSingleReason = userRecSingleReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but with attach false, so the returned view is the
    // layout root that bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_recommend_user_single, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserSingleBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the error path after a break knows which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the earliest missing id is
      // reported; with the avatar present but the bg absent, the block exits with id equal to
      // R.id.user_rec_single_bg.
      id = R.id.user_rec_single_avatar;
      AvatarView userRecSingleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleAvatar == null) {
        break missingId;
      }

      id = R.id.user_rec_single_bg;
      View userRecSingleBg = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleBg == null) {
        break missingId;
      }

      id = R.id.user_rec_single_desc;
      TextView userRecSingleDesc = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleDesc == null) {
        break missingId;
      }

      id = R.id.user_rec_single_divider_1;
      View userRecSingleDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleDivider1 == null) {
        break missingId;
      }

      id = R.id.user_rec_single_follow;
      TextView userRecSingleFollow = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleFollow == null) {
        break missingId;
      }

      id = R.id.user_rec_single_gender;
      ImageView userRecSingleGender = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleGender == null) {
        break missingId;
      }

      id = R.id.user_rec_single_intro;
      TextView userRecSingleIntro = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleIntro == null) {
        break missingId;
      }

      id = R.id.user_rec_single_label_container;
      KaraFloatLayout userRecSingleLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleLabelContainer == null) {
        break missingId;
      }

      id = R.id.user_rec_single_name;
      UserMarkWidgetViewGroup userRecSingleName = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleName == null) {
        break missingId;
      }

      id = R.id.user_rec_single_reason;
      TextView userRecSingleReason = ViewBindings.findChildViewById(rootView, id);
      if (userRecSingleReason == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout.
      return new ItemRecommendUserSingleBinding((ConstraintLayout) rootView, userRecSingleAvatar,
          userRecSingleBg, userRecSingleDesc, userRecSingleDivider1, userRecSingleFollow,
          userRecSingleGender, userRecSingleIntro, userRecSingleLabelContainer, userRecSingleName,
          userRecSingleReason);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
