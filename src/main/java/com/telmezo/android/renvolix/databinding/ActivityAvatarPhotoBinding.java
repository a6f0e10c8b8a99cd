/*
 * Holds typed references to the views of the activity_avatar_photo layout, whose root is a
 * LinearLayout. The inflate methods build the tree and pass it to bind. bind finds the container
 * and the status bar view by id, then returns an instance, or throws if either view is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityAvatarPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View statusBarView;

  private ActivityAvatarPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root itself; when
    // asked, addView attaches it afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_avatar_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.flContainer;
      // Here the container is a child of the root and is found by id. The result is cast to
      // FrameLayout through type inference, so a view of another class throws ClassCastException.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityAvatarPhotoBinding((LinearLayout) rootView, flContainer, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
