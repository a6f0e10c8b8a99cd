/*
 * Gives typed access to the activity_live_match_game_main_enter layout: a back image, a status bar
 * spacer, a bottom view and a FrameLayout named as a web container. The inflate overloads build
 * the tree and hand it to bind. bind looks up the four children in a fixed order and returns them
 * together with the ConstraintLayout root. If any id is absent, bind stops at the first one
 * missing and reports it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityLiveMatchGameMainEnterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View teamBottom;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityLiveMatchGameMainEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View statusBarView, @NonNull View teamBottom,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.statusBarView = statusBarView;
    this.teamBottom = teamBottom;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMatchGameMainEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMatchGameMainEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent only supplies layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_live_match_game_main_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMatchGameMainEnterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups below run in a fixed order, and the first null breaks here with id naming that
    // view, so only one missing view is ever reported.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.team_bottom;
      // team_bottom is bound as a plain View, so callers get only View methods on it.
      View teamBottom = ViewBindings.findChildViewById(rootView, id);
      if (teamBottom == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though every
      // child was found.
      return new ActivityLiveMatchGameMainEnterBinding((ConstraintLayout) rootView, backIv,
          statusBarView, teamBottom, webContainer);
    }
    // Converts the failing id to its resource name, so an absent web_container yields a message
    // ending in id/web_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
