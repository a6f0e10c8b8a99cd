/*
 * Binds the 23 child views of the fragment_dynamic_public_permission layout to typed final fields:
 * five ConstraintLayouts, eleven TextViews, six ImageViews and one plain View. inflate creates the
 * tree and passes it to bind. bind looks up every child in the order of the constructor's
 * parameters, then either returns a complete instance or throws a NullPointerException naming the
 * first id it failed to find. The constructor is private, so every instance comes from bind with
 * all fields set.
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

import com.telmezo.android.renvolix.R;

/**
 * Instances are immutable: every field is final and is assigned exactly once in the private
 * constructor.
 */
public final class FragmentDynamicPublicPermissionBinding implements ViewBinding {
  /**
   * Unlike the child fields, this view is not looked up by id; bind passes in the root it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fansDesc;

  @NonNull
  public final ImageView fansSelect;

  @NonNull
  public final TextView fansTitle;

  @NonNull
  public final TextView followDesc;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final ImageView friendsSelect;

  @NonNull
  public final ConstraintLayout modeFans;

  @NonNull
  public final ConstraintLayout modeFollow;

  @NonNull
  public final ConstraintLayout modePrivate;

  @NonNull
  public final ConstraintLayout modePublic;

  @NonNull
  public final ConstraintLayout modeSelectFriends;

  @NonNull
  public final TextView privateDesc;

  @NonNull
  public final ImageView privateSelect;

  @NonNull
  public final TextView privateTitle;

  @NonNull
  public final TextView publicDesc;

  @NonNull
  public final ImageView publicSelect;

  @NonNull
  public final TextView publicTitle;

  @NonNull
  public final TextView selectFriendsCount;

  @NonNull
  public final TextView selectFriendsDesc;

  @NonNull
  public final ImageView selectFriendsSelect;

  @NonNull
  public final TextView selectFriendsTitle;

  /**
   * Typed only as View, so the layout may use any view class for it; bind applies no narrower
   * cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Parameters arrive in the same order as the lookups in bind, and each is stored unchanged in
   * its field.
   */
  private FragmentDynamicPublicPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fansDesc, @NonNull ImageView fansSelect, @NonNull TextView fansTitle,
      @NonNull TextView followDesc, @NonNull TextView followTitle,
      @NonNull ImageView friendsSelect, @NonNull ConstraintLayout modeFans,
      @NonNull ConstraintLayout modeFollow, @NonNull ConstraintLayout modePrivate,
      @NonNull ConstraintLayout modePublic, @NonNull ConstraintLayout modeSelectFriends,
      @NonNull TextView privateDesc, @NonNull ImageView privateSelect,
      @NonNull TextView privateTitle, @NonNull TextView publicDesc, @NonNull ImageView publicSelect,
      @NonNull TextView publicTitle, @NonNull TextView selectFriendsCount,
      @NonNull TextView selectFriendsDesc, @NonNull ImageView selectFriendsSelect,
      @NonNull TextView selectFriendsTitle, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.fansDesc = fansDesc;
    this.fansSelect = fansSelect;
    this.fansTitle = fansTitle;
    this.followDesc = followDesc;
    this.followTitle = followTitle;
    this.friendsSelect = friendsSelect;
    this.modeFans = modeFans;
    this.modeFollow = modeFollow;
    this.modePrivate = modePrivate;
    this.modePublic = modePublic;
    this.modeSelectFriends = modeSelectFriends;
    this.privateDesc = privateDesc;
    this.privateSelect = privateSelect;
    this.privateTitle = privateTitle;
    this.publicDesc = publicDesc;
    this.publicSelect = publicSelect;
    this.publicTitle = publicTitle;
    this.selectFriendsCount = selectFriendsCount;
    this.selectFriendsDesc = selectFriendsDesc;
    this.selectFriendsSelect = selectFriendsSelect;
    this.selectFriendsTitle = selectFriendsTitle;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPublicPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPublicPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the root is added afterwards
    // by addView; parent still lets the inflater build layout params for the root. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dynamic_public_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPublicPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call and landing
    // on the throw below with id still naming the missing view; no later lookup runs, so only one
    // missing id is ever reported.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the earliest one is
      // reported: with both publicDesc and toolbar_back missing, the block stops at publicDesc and
      // the message names it.
      id = R.id.fansDesc;
      TextView fansDesc = ViewBindings.findChildViewById(rootView, id);
      if (fansDesc == null) {
        break missingId;
      }

      id = R.id.fansSelect;
      ImageView fansSelect = ViewBindings.findChildViewById(rootView, id);
      if (fansSelect == null) {
        break missingId;
      }

      id = R.id.fansTitle;
      TextView fansTitle = ViewBindings.findChildViewById(rootView, id);
      if (fansTitle == null) {
        break missingId;
      }

      id = R.id.followDesc;
      TextView followDesc = ViewBindings.findChildViewById(rootView, id);
      if (followDesc == null) {
        break missingId;
      }

      id = R.id.followTitle;
      TextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.friendsSelect;
      ImageView friendsSelect = ViewBindings.findChildViewById(rootView, id);
      if (friendsSelect == null) {
        break missingId;
      }

      id = R.id.modeFans;
      // The lookup result is assigned to the declared type with no check of its own, so a view
      // with this id of another class throws ClassCastException here instead of reporting a
      // missing id.
      ConstraintLayout modeFans = ViewBindings.findChildViewById(rootView, id);
      if (modeFans == null) {
        break missingId;
      }

      id = R.id.modeFollow;
      ConstraintLayout modeFollow = ViewBindings.findChildViewById(rootView, id);
      if (modeFollow == null) {
        break missingId;
      }

      id = R.id.modePrivate;
      ConstraintLayout modePrivate = ViewBindings.findChildViewById(rootView, id);
      if (modePrivate == null) {
        break missingId;
      }

      id = R.id.modePublic;
      ConstraintLayout modePublic = ViewBindings.findChildViewById(rootView, id);
      if (modePublic == null) {
        break missingId;
      }

      id = R.id.modeSelectFriends;
      ConstraintLayout modeSelectFriends = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectFriends == null) {
        break missingId;
      }

      id = R.id.privateDesc;
      TextView privateDesc = ViewBindings.findChildViewById(rootView, id);
      if (privateDesc == null) {
        break missingId;
      }

      id = R.id.privateSelect;
      ImageView privateSelect = ViewBindings.findChildViewById(rootView, id);
      if (privateSelect == null) {
        break missingId;
      }

      id = R.id.privateTitle;
      TextView privateTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateTitle == null) {
        break missingId;
      }

      id = R.id.publicDesc;
      TextView publicDesc = ViewBindings.findChildViewById(rootView, id);
      if (publicDesc == null) {
        break missingId;
      }

      id = R.id.publicSelect;
      ImageView publicSelect = ViewBindings.findChildViewById(rootView, id);
      if (publicSelect == null) {
        break missingId;
      }

      id = R.id.publicTitle;
      TextView publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.selectFriendsCount;
      TextView selectFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (selectFriendsCount == null) {
        break missingId;
      }

      id = R.id.selectFriendsDesc;
      TextView selectFriendsDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectFriendsDesc == null) {
        break missingId;
      }

      id = R.id.selectFriendsSelect;
      ImageView selectFriendsSelect = ViewBindings.findChildViewById(rootView, id);
      if (selectFriendsSelect == null) {
        break missingId;
      }

      id = R.id.selectFriendsTitle;
      TextView selectFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFriendsTitle == null) {
        break missingId;
      }

      // The resource ids here are status_bar_view and toolbar_back, not the camelCase field names,
      // so searching the layout for statusBarView or toolbarBack will not find them.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast of rootView to LinearLayout throws
      // ClassCastException if bind was given a root of another class.
      return new FragmentDynamicPublicPermissionBinding((LinearLayout) rootView, fansDesc, fansSelect,
          fansTitle, followDesc, followTitle, friendsSelect, modeFans, modeFollow, modePrivate,
          modePublic, modeSelectFriends, privateDesc, privateSelect, privateTitle, publicDesc,
          publicSelect, publicTitle, selectFriendsCount, selectFriendsDesc, selectFriendsSelect,
          selectFriendsTitle, statusBarView, toolbarBack);
    }
    // The resource name has the form package:type/entry, for example
    // "com.telmezo.android.renvolix:id/fansDesc".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
