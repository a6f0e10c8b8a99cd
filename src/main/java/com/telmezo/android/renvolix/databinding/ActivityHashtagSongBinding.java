/*
 * Holds direct references to seven child views of a layout whose root is a LinearLayout, among
 * them a FrameLayout container, a TextView and an ImageView. inflate builds the view tree from a
 * fixed layout resource and hands the root to bind. bind looks up each child in turn and builds
 * the binding only when all are found; otherwise it throws, naming the missing view's resource.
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

public final class ActivityHashtagSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout discoverHeaderBar;

  @NonNull
  public final TextView discoverSearch;

  @NonNull
  public final FrameLayout mainNewContainer;

  @NonNull
  public final LinearLayout singerLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityHashtagSongBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discoverHeaderBar, @NonNull TextView discoverSearch,
      @NonNull FrameLayout mainNewContainer, @NonNull LinearLayout singerLayout,
      @NonNull LinearLayout sortLayout, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.discoverHeaderBar = discoverHeaderBar;
    this.discoverSearch = discoverSearch;
    this.mainNewContainer = mainNewContainer;
    this.singerLayout = singerLayout;
    this.sortLayout = sortLayout;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from the bound view.
    return rootView;
  }

  @NonNull
  public static ActivityHashtagSongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHashtagSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent then only supplies layout params, and
    // the explicit addView below attaches the view. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHashtagSongBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it names the first view missing in this
    // order: header bar, search text, container and onward to the back button.
    missingId: {
      id = 2131364237;
      LinearLayout discoverHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderBar == null) {
        break missingId;
      }

      id = 2131364239;
      TextView discoverSearch = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearch == null) {
        break missingId;
      }

      id = 2131368423;
      FrameLayout mainNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNewContainer == null) {
        break missingId;
      }

      id = 2131371527;
      LinearLayout singerLayout = ViewBindings.findChildViewById(rootView, id);
      if (singerLayout == null) {
        break missingId;
      }

      id = 2131371847;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = 2131371967;
      // Declared as plain View, so a view of any type with this id is accepted. The typed lookups
      // above throw ClassCastException on assignment if the view found has another type.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. Unlike the coin item
      // binding, no public field besides the private rootView holds the root.
      return new ActivityHashtagSongBinding((LinearLayout) rootView, discoverHeaderBar,
          discoverSearch, mainNewContainer, singerLayout, sortLayout, statusBarView, toolbarBack);
    }
    // For example, if the sort layout is absent, id still holds its id after the break, and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
