/*
 * Binds the profile logout layout, R.layout.fragment_profile_logout, to fourteen typed view fields
 * under a ConstraintLayout root. Either inflate overload builds the tree and passes its root to
 * bind, which finds each child by id in field order and builds the object through the private
 * constructor. The first id with no matching view ends bind with a NullPointerException naming it,
 * so every field of a returned binding is non-null.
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

public final class FragmentProfileLogoutBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it must be a ConstraintLayout or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, as is statusBarView, so the layout may use any view class for this id
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView emptySubTitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView itemProfileGender;

  @NonNull
  public final FrameLayout itemProfileHeaderContainer;

  @NonNull
  public final AvatarView itemProfileHeaderFirst;

  @NonNull
  public final TextView itemProfileId;

  @NonNull
  public final LinearLayout itemProfileIdLayout;

  @NonNull
  public final TextView itemProfileIdStart;

  @NonNull
  public final TextView itemProfileUsername;

  @NonNull
  public final LinearLayout itemUserInfoContainer;

  @NonNull
  public final View statusBarView;

  private FragmentProfileLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull ImageView btnBack, @NonNull TextView emptySubTitle, @NonNull TextView emptyTitle,
      @NonNull ImageView emptyView, @NonNull ImageView itemProfileGender,
      @NonNull FrameLayout itemProfileHeaderContainer, @NonNull AvatarView itemProfileHeaderFirst,
      @NonNull TextView itemProfileId, @NonNull LinearLayout itemProfileIdLayout,
      @NonNull TextView itemProfileIdStart, @NonNull TextView itemProfileUsername,
      @NonNull LinearLayout itemUserInfoContainer, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnBack = btnBack;
    this.emptySubTitle = emptySubTitle;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.itemProfileGender = itemProfileGender;
    this.itemProfileHeaderContainer = itemProfileHeaderContainer;
    this.itemProfileHeaderFirst = itemProfileHeaderFirst;
    this.itemProfileId = itemProfileId;
    this.itemProfileIdLayout = itemProfileIdLayout;
    this.itemProfileIdStart = itemProfileIdStart;
    this.itemProfileUsername = itemProfileUsername;
    this.itemUserInfoContainer = itemUserInfoContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // nothing is attached; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs, instead of
    // the parent; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_profile_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileLogoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can name the view that was missing.
    int id;
    // A break from this block skips the return and falls through to the exception. If btn_back is
    // absent while bottom_bg is present, id holds R.id.btn_back at the break and no later ids are
    // searched.
    missingId: {
      id = R.id.bottom_bg;
      // findChildViewById looks only below rootView, never at rootView itself, and returns null on
      // no match; its result is cast to the local variable's type.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_sub_title;
      TextView emptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubTitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.item_profile_gender;
      ImageView itemProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileGender == null) {
        break missingId;
      }

      id = R.id.item_profile_header_container;
      FrameLayout itemProfileHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_header_first;
      AvatarView itemProfileHeaderFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderFirst == null) {
        break missingId;
      }

      id = R.id.item_profile_id;
      TextView itemProfileId = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileId == null) {
        break missingId;
      }

      id = R.id.item_profile_id_layout;
      LinearLayout itemProfileIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileIdLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_id_start;
      TextView itemProfileIdStart = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileIdStart == null) {
        break missingId;
      }

      id = R.id.item_profile_username;
      TextView itemProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileUsername == null) {
        break missingId;
      }

      id = R.id.item_user_info_container;
      LinearLayout itemUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found.
      return new FragmentProfileLogoutBinding((ConstraintLayout) rootView, bottomBg, btnBack,
          emptySubTitle, emptyTitle, emptyView, itemProfileGender, itemProfileHeaderContainer,
          itemProfileHeaderFirst, itemProfileId, itemProfileIdLayout, itemProfileIdStart,
          itemProfileUsername, itemUserInfoContainer, statusBarView);
    }
    // Reports the resource name of the first missing id, for example
    // "com.telmezo.android.renvolix:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends bind here; it never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
