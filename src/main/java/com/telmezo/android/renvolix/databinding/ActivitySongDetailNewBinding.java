/*
 * Binds the song detail layout, whose root is a FrameLayout, to typed fields for its toolbar,
 * content containers and empty state. The two inflate methods build the view tree and then pass
 * its root to bind, and callers that already hold an inflated root call bind directly. bind looks
 * up each required view and stops at the first one it cannot find, throwing with that view's
 * resource name. Only a complete set of views reaches the private constructor, which stores them
 * in final fields that never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.UserAvatarOverlapWidget;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class ActivitySongDetailNewBinding implements ViewBinding {
  /**
   * Holds the same object as flRoot, because bind passes the root view for both; getRoot returns
   * it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainNotificationContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarShare;

  @NonNull
  public final FrameLayout toolbarSingBtnContainer;

  @NonNull
  public final TextView toolbarSingBtnText;

  @NonNull
  public final TextView toolbarSongName;

  @NonNull
  public final UserAvatarOverlapWidget toolbarSongSingAvatar;

  @NonNull
  public final TextView toolbarSongSingCountText;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySongDetailNewBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout mainNotificationContainer, @NonNull View statusBarView,
      @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarShare, @NonNull FrameLayout toolbarSingBtnContainer,
      @NonNull TextView toolbarSingBtnText, @NonNull TextView toolbarSongName,
      @NonNull UserAvatarOverlapWidget toolbarSongSingAvatar,
      @NonNull TextView toolbarSongSingCountText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flRoot = flRoot;
    this.fragmentContainer = fragmentContainer;
    this.mainNotificationContainer = mainNotificationContainer;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarShare = toolbarShare;
    this.toolbarSingBtnContainer = toolbarSingBtnContainer;
    this.toolbarSingBtnText = toolbarSingBtnText;
    this.toolbarSongName = toolbarSongName;
    this.toolbarSongSingAvatar = toolbarSongSingAvatar;
    this.toolbarSongSingCountText = toolbarSongSingCountText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from any container and is
   * not attached anywhere; the caller must place getRoot() itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivitySongDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build LayoutParams for the root;
   * attachToRoot stays false so inflate returns the layout's own root rather than the parent,
   * which is the view bind needs. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActivitySongDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_song_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break out of this block leaves id naming the
    // first view that was not found; the lookups run in a fixed order and the earliest absence is
    // the one reported.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, so it cannot
      // match the root's own id.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root itself carries this id, so it is taken by a cast instead of a search; no
      // missing-id error can come from this step, but the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      id = R.id.fl_root;
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_notification_container;
      FrameLayout mainNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNotificationContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_share;
      ImageView toolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.toolbar_sing_btn_container;
      FrameLayout toolbarSingBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSingBtnContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_sing_btn_text;
      TextView toolbarSingBtnText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSingBtnText == null) {
        break missingId;
      }

      id = R.id.toolbar_song_name;
      TextView toolbarSongName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSongName == null) {
        break missingId;
      }

      id = R.id.toolbar_song_sing_avatar;
      UserAvatarOverlapWidget toolbarSongSingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSongSingAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_song_sing_count_text;
      TextView toolbarSongSingCountText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSongSingCountText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; flRoot and the root field end up as
      // the same object.
      return new ActivitySongDetailNewBinding((FrameLayout) rootView, emptyView, flRoot,
          fragmentContainer, mainNotificationContainer, statusBarView, toolbar, toolbarBack,
          toolbarShare, toolbarSingBtnContainer, toolbarSingBtnText, toolbarSongName,
          toolbarSongSingAvatar, toolbarSongSingCountText, toolbarTitle);
    }
    // Example: if toolbar_share is absent but every earlier view is present, id still holds
    // R.id.toolbar_share, and the message ends with its full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
