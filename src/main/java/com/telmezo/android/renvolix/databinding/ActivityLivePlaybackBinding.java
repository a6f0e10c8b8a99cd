/*
 * Gives typed access to the activity_live_playback layout: a RecyclerView list, a status bar
 * spacer and a toolbar area with back image and title text. The inflate overloads create the tree
 * and pass it to bind. bind resolves the five children in order and returns them with the
 * LinearLayout root. A missing id fails in bind, with the first absent id named in the exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBarView;

  /**
   * Typed as FrameLayout, not as an appcompat Toolbar, so Toolbar methods are not available on it;
   * the title text goes through toolbarTitle instead.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityLivePlaybackBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull View statusBarView, @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done by the addView below,
    // when requested.
    View root = inflater.inflate(R.layout.activity_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlaybackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup breaks out with id set to the failing id; the first absent view wins, so with
    // rvList and toolbar both missing, the message names rvList.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // Bound from the id toolbar_title, unlike the camel-case ids above; the lookup needs the
      // layout to use that exact name.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all child lookups
      // have passed.
      return new ActivityLivePlaybackBinding((LinearLayout) rootView, rvList, statusBarView,
          toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the id into its package:type/entry form, so the exception names the
    // view, for example id/toolbarBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
