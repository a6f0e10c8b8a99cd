/*
 * Holds typed, non-null references to the views of the dialog_follow_popup layout: a background
 * view, an icon, a row layout, two text views, a header frame, an AvatarView and two more images.
 * A caller either calls inflate, which builds the layout and passes its root to bind, or calls
 * bind on a root it already holds. bind looks up all nine children by id in a fixed order, then
 * either returns a fully filled binding or throws, so no binding exists with a view missing. After
 * construction the instance keeps only final fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class DialogFollowPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view given to bind, only cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View followBg;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followNameTv;

  @NonNull
  public final TextView followTxt;

  @NonNull
  public final FrameLayout itemProfileHeaderContainer;

  @NonNull
  public final AvatarView profileAvatar;

  @NonNull
  public final ImageView profileGender;

  @NonNull
  public final ImageView vipWidget;

  /**
   * Private so that bind is the only path to an instance, and bind has already checked each
   * argument for null before calling it.
   */
  private DialogFollowPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View followBg,
      @NonNull ImageView followIv, @NonNull LinearLayout followLayout,
      @NonNull TextView followNameTv, @NonNull TextView followTxt,
      @NonNull FrameLayout itemProfileHeaderContainer, @NonNull AvatarView profileAvatar,
      @NonNull ImageView profileGender, @NonNull ImageView vipWidget) {
    this.rootView = rootView;
    this.followBg = followBg;
    this.followIv = followIv;
    this.followLayout = followLayout;
    this.followNameTv = followNameTv;
    this.followTxt = followTxt;
    this.itemProfileHeaderContainer = itemProfileHeaderContainer;
    this.profileAvatar = profileAvatar;
    this.profileGender = profileGender;
    this.vipWidget = vipWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; a non-null parent still lets the inflater build layout params
    // for the root, and any attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_follow_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowPopupBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id in id before the lookup, so a break leaves id holding the first
    // missing view; views after it are never searched.
    missingId: {
      id = R.id.follow_bg;
      View followBg = ViewBindings.findChildViewById(rootView, id);
      if (followBg == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_name_tv;
      TextView followNameTv = ViewBindings.findChildViewById(rootView, id);
      if (followNameTv == null) {
        break missingId;
      }

      id = R.id.follow_txt;
      TextView followTxt = ViewBindings.findChildViewById(rootView, id);
      if (followTxt == null) {
        break missingId;
      }

      id = R.id.item_profile_header_container;
      FrameLayout itemProfileHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderContainer == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      AvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_gender;
      ImageView profileGender = ViewBindings.findChildViewById(rootView, id);
      if (profileGender == null) {
        break missingId;
      }

      id = R.id.vip_widget;
      ImageView vipWidget = ViewBindings.findChildViewById(rootView, id);
      if (vipWidget == null) {
        break missingId;
      }

      // Reached only once all nine lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogFollowPopupBinding((ConstraintLayout) rootView, followBg, followIv,
          followLayout, followNameTv, followTxt, itemProfileHeaderContainer, profileAvatar,
          profileGender, vipWidget);
    }
    // getResourceName turns the int into a name of the form package:id/follow_bg, so the message
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
