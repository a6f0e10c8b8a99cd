/*
 * Binds a FrameLayout-rooted layout that holds a ViewPager2 and a FragmentContainerView. inflate
 * builds the tree and hands it to bind. bind requires both views by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 livePager;

  /**
   * A FragmentContainerView, so fragments can be placed in it through a FragmentManager. The
   * binding only holds the reference.
   */
  @NonNull
  public final FragmentContainerView liveRootContainer;

  private ActivityLiveBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 livePager,
      @NonNull FragmentContainerView liveRootContainer) {
    this.rootView = rootView;
    this.livePager = livePager;
    this.liveRootContainer = liveRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
    // addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // With only two lookups, reaching the code after this block means live_pager or
    // live_root_container was absent, and id says which.
    missingId: {
      id = R.id.live_pager;
      ViewPager2 livePager = ViewBindings.findChildViewById(rootView, id);
      if (livePager == null) {
        break missingId;
      }

      id = R.id.live_root_container;
      FragmentContainerView liveRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRootContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ActivityLiveBinding((FrameLayout) rootView, livePager, liveRootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
