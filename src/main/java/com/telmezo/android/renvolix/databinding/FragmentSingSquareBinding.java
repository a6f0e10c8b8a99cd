/*
 * Binds the four views of the fragment_sing_square layout, whose root is a FrameLayout, along the
 * same path: both inflate overloads end in bind, which checks each id in turn and hands the views
 * to the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSingSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView immersiveEmptyView;

  /**
   * Holds the stub itself; once the stub is inflated it removes itself from the tree, so this
   * field then points at a detached view and the inflated content must be found another way.
   */
  @NonNull
  public final ViewStub immersiveViewstubGuide;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSingSquareBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView immersiveEmptyView, @NonNull ViewStub immersiveViewstubGuide,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.immersiveEmptyView = immersiveEmptyView;
    this.immersiveViewstubGuide = immersiveViewstubGuide;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root and not the parent; the manual addView below
    // does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingSquareBinding bind(@NonNull View rootView) {
    int id;
    // Same break-on-first-miss scheme: id keeps the last id tried, so the error names the first
    // view missing in this order.
    missingId: {
      id = R.id.immersive_empty_view;
      EmptyView immersiveEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (immersiveEmptyView == null) {
        break missingId;
      }

      id = R.id.immersive_viewstub_guide;
      ViewStub immersiveViewstubGuide = ViewBindings.findChildViewById(rootView, id);
      if (immersiveViewstubGuide == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSingSquareBinding((FrameLayout) rootView, immersiveEmptyView,
          immersiveViewstubGuide, refreshLayout, viewPager);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
