/*
 * Holds typed references to the views of one activity screen inflated from a single layout
 * resource, so callers reach each child without their own findViewById calls. The two inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each of twenty required
 * child views by id and then either builds the binding or throws, naming the first id it could not
 * find. The constructor is private, so bind is the only way to get an instance, and every field is
 * therefore non-null once an object exists.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only in the private constructor, so a binding stays tied to the
 * view tree it was bound against; binding another tree needs a new call to bind.
 */
public final class ActivityDesirePublishBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts it to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allowOtherReply;

  @NonNull
  public final ImageView allowOtherReplyIc;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView chooseSong;

  @NonNull
  public final TextView chooseUser;

  @NonNull
  public final TextView contentTitleTip;

  @NonNull
  public final TextView createWish;

  @NonNull
  public final RelativeLayout desireWallHeaderBar;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ProgressBar emptyViewProgressbar;

  @NonNull
  public final TextView etCount;

  @NonNull
  public final EditText publishEt;

  @NonNull
  public final TextView songTitle;

  /**
   * Typed as plain View, so bind accepts any view class at this id; the same id is also looked up
   * as statusBarView in the other screen bindings of this package.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout wishContent;

  @NonNull
  public final ImageView wishContentBottom;

  @NonNull
  public final RelativeLayout wishLayout;

  @NonNull
  public final TextView wishToTitle;

  @NonNull
  public final ImageView wishUserDelete;

  @NonNull
  public final LinearLayout wishUserLayout;

  private ActivityDesirePublishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allowOtherReply, @NonNull ImageView allowOtherReplyIc,
      @NonNull ImageView btnBack, @NonNull TextView chooseSong, @NonNull TextView chooseUser,
      @NonNull TextView contentTitleTip, @NonNull TextView createWish,
      @NonNull RelativeLayout desireWallHeaderBar, @NonNull FrameLayout emptyView,
      @NonNull ProgressBar emptyViewProgressbar, @NonNull TextView etCount,
      @NonNull EditText publishEt, @NonNull TextView songTitle, @NonNull View statusBarView,
      @NonNull LinearLayout wishContent, @NonNull ImageView wishContentBottom,
      @NonNull RelativeLayout wishLayout, @NonNull TextView wishToTitle,
      @NonNull ImageView wishUserDelete, @NonNull LinearLayout wishUserLayout) {
    this.rootView = rootView;
    this.allowOtherReply = allowOtherReply;
    this.allowOtherReplyIc = allowOtherReplyIc;
    this.btnBack = btnBack;
    this.chooseSong = chooseSong;
    this.chooseUser = chooseUser;
    this.contentTitleTip = contentTitleTip;
    this.createWish = createWish;
    this.desireWallHeaderBar = desireWallHeaderBar;
    this.emptyView = emptyView;
    this.emptyViewProgressbar = emptyViewProgressbar;
    this.etCount = etCount;
    this.publishEt = publishEt;
    this.songTitle = songTitle;
    this.statusBarView = statusBarView;
    this.wishContent = wishContent;
    this.wishContentBottom = wishContentBottom;
    this.wishLayout = wishLayout;
    this.wishToTitle = wishToTitle;
    this.wishUserDelete = wishUserDelete;
    this.wishUserLayout = wishUserLayout;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use RelativeLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root comes back
   * detached and without layout params derived from a parent.
   */
  @NonNull
  public static ActivityDesirePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced for addView
   * when attaching.
   */
  @NonNull
  public static ActivityDesirePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, even when attaching, so that inflate returns the
    // layout root itself and not the parent; the parent still supplies layout params, and the
    // attach is done by hand afterwards.
    View root = inflater.inflate(2131558501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in the fixed order below; the first null result jumps out of the labeled
   * block with id still holding the failing id, so the exception names only the first missing view
   * in that order. For example, if btnBack and songTitle were both absent, only btnBack would be
   * reported, since its lookup comes third.
   */
  @NonNull
  public static ActivityDesirePublishBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // can be turned into a resource name for the message.
    int id;
    missingId: {
      id = 2131362216;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. The result is cast to the declared type, so
      // a view of another class at this id fails with ClassCastException rather than the
      // missing-view error.
      LinearLayout allowOtherReply = ViewBindings.findChildViewById(rootView, id);
      if (allowOtherReply == null) {
        break missingId;
      }

      id = 2131362217;
      ImageView allowOtherReplyIc = ViewBindings.findChildViewById(rootView, id);
      if (allowOtherReplyIc == null) {
        break missingId;
      }

      id = 2131363169;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131363534;
      TextView chooseSong = ViewBindings.findChildViewById(rootView, id);
      if (chooseSong == null) {
        break missingId;
      }

      id = 2131363551;
      TextView chooseUser = ViewBindings.findChildViewById(rootView, id);
      if (chooseUser == null) {
        break missingId;
      }

      id = 2131363874;
      TextView contentTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTip == null) {
        break missingId;
      }

      id = 2131363921;
      TextView createWish = ViewBindings.findChildViewById(rootView, id);
      if (createWish == null) {
        break missingId;
      }

      id = 2131364059;
      RelativeLayout desireWallHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (desireWallHeaderBar == null) {
        break missingId;
      }

      id = 2131364448;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131364457;
      ProgressBar emptyViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewProgressbar == null) {
        break missingId;
      }

      id = 2131364545;
      TextView etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = 2131369928;
      EditText publishEt = ViewBindings.findChildViewById(rootView, id);
      if (publishEt == null) {
        break missingId;
      }

      id = 2131371817;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131374317;
      LinearLayout wishContent = ViewBindings.findChildViewById(rootView, id);
      if (wishContent == null) {
        break missingId;
      }

      id = 2131374318;
      ImageView wishContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (wishContentBottom == null) {
        break missingId;
      }

      id = 2131374328;
      RelativeLayout wishLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishLayout == null) {
        break missingId;
      }

      id = 2131374367;
      TextView wishToTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishToTitle == null) {
        break missingId;
      }

      id = 2131374372;
      ImageView wishUserDelete = ViewBindings.findChildViewById(rootView, id);
      if (wishUserDelete == null) {
        break missingId;
      }

      id = 2131374374;
      LinearLayout wishUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishUserLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have succeeded; the cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityDesirePublishBinding((RelativeLayout) rootView, allowOtherReply,
          allowOtherReplyIc, btnBack, chooseSong, chooseUser, contentTitleTip, createWish,
          desireWallHeaderBar, emptyView, emptyViewProgressbar, etCount, publishEt, songTitle,
          statusBarView, wishContent, wishContentBottom, wishLayout, wishToTitle, wishUserDelete,
          wishUserLayout);
    }
    // Runs only on the failure path; getResourceName turns the failing int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a partial result returned, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
