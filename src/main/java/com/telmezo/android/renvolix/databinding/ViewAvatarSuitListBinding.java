/*
 * Binds the view_avatar_suit_list layout, whose root is a NestedScrollableHost containing one
 * RecyclerView. The inflate overloads feed bind, which finds the RecyclerView by id. If it is
 * absent, bind throws a NullPointerException naming it; otherwise it pairs it with the cast root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.NestedScrollableHost;

public final class ViewAvatarSuitListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView rvAvatarStyle;

  private ViewAvatarSuitListBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView rvAvatarStyle) {
    this.rootView = rootView;
    this.rvAvatarStyle = rvAvatarStyle;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarSuitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarSuitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It receives the root below when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.view_avatar_suit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarSuitListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is a single lookup, so any failure always names rvAvatarStyle.
    missingId: {
      id = R.id.rvAvatarStyle;
      RecyclerView rvAvatarStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarStyle == null) {
        break missingId;
      }

      // The root must be a NestedScrollableHost; the cast throws ClassCastException otherwise, and
      // only after the RecyclerView was found.
      return new ViewAvatarSuitListBinding((NestedScrollableHost) rootView, rvAvatarStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
