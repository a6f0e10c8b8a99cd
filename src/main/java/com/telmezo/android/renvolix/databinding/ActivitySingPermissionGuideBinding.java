/*
 * Holds typed references to the eight child views of the activity_sing_permission_guide layout
 * under a root ConstraintLayout. inflate builds the layout, optionally adds it to a parent and
 * delegates to bind. bind finds each child by id in order and builds the object only if all are
 * present; otherwise it throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ActivitySingPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button authorizeBtn;

  @NonNull
  public final ImageView closeGuide;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView micSelected;

  @NonNull
  public final TextView micTip;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView title;

  private ActivitySingPermissionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button authorizeBtn, @NonNull ImageView closeGuide, @NonNull ImageView micImage,
      @NonNull ImageView micSelected, @NonNull TextView micTip, @NonNull TextView micTitle,
      @NonNull View statusBarView, @NonNull TextView title) {
    this.rootView = rootView;
    this.authorizeBtn = authorizeBtn;
    this.closeGuide = closeGuide;
    this.micImage = micImage;
    this.micSelected = micSelected;
    this.micTip = micTip;
    this.micTitle = micTitle;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R is a different class. parent only
    // lends layout params, and attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(
        com.telmezo.android.renvolix.R.layout.activity_sing_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id naming that view; for instance, a layout without micTip
    // passes the first four lookups and reports micTip.
    missingId: {
      id = com.telmezo.android.renvolix.R.id.authorizeBtn;
      Button authorizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (authorizeBtn == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.close_guide;
      ImageView closeGuide = ViewBindings.findChildViewById(rootView, id);
      if (closeGuide == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.micImage;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.micSelected;
      ImageView micSelected = ViewBindings.findChildViewById(rootView, id);
      if (micSelected == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.micTip;
      TextView micTip = ViewBindings.findChildViewById(rootView, id);
      if (micTip == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.micTitle;
      TextView micTitle = ViewBindings.findChildViewById(rootView, id);
      if (micTitle == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This lookup takes its id from the imported R class, while every other lookup here uses the
      // app's own R, so changing that import changes which id is searched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; another root type makes this cast
      // throw ClassCastException.
      return new ActivitySingPermissionGuideBinding((ConstraintLayout) rootView, authorizeBtn,
          closeGuide, micImage, micSelected, micTip, micTitle, statusBarView, title);
    }
    // getResourceName converts the failing id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
