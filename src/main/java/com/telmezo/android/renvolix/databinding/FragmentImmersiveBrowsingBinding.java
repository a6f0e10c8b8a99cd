/*
 * Binds the views of the fragment_immersive_browsing layout: a top background, a fragment
 * container, an empty view, a SmartRefreshLayout with its header, a ViewPager2 and a guide
 * ViewStub. inflate inflates the layout and hands its root to bind. bind finds all seven children
 * by ID in a fixed order, throws on the first absent one, and otherwise builds the binding around
 * the FrameLayout root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.recyclerview.ImmersiveRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentImmersiveBrowsingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID passes the cast.
   */
  @NonNull
  public final View immersiveBgTop;

  /**
   * Only the container view is held; nothing here puts a fragment into it.
   */
  @NonNull
  public final FragmentContainerView immersiveEffectContainer;

  @NonNull
  public final EmptyView immersiveEmptyView;

  @NonNull
  public final SmartRefreshLayout immersiveRefresh;

  @NonNull
  public final ImmersiveRefreshHeader immersiveRefreshHeader;

  @NonNull
  public final ViewPager2 immersiveViewpager2;

  /**
   * Refers to the stub, not to what it inflates into. After inflation the stub has left the tree,
   * so bind has to run before then or this lookup fails.
   */
  @NonNull
  public final ViewStub immersiveViewstubGuide;

  private FragmentImmersiveBrowsingBinding(@NonNull FrameLayout rootView,
      @NonNull View immersiveBgTop,
      @NonNull FragmentContainerView immersiveEffectContainer, @NonNull EmptyView immersiveEmptyView,
      @NonNull SmartRefreshLayout immersiveRefresh,
      @NonNull ImmersiveRefreshHeader immersiveRefreshHeader,
      @NonNull ViewPager2 immersiveViewpager2, @NonNull ViewStub immersiveViewstubGuide) {
    this.rootView = rootView;
    this.immersiveBgTop = immersiveBgTop;
    this.immersiveEffectContainer = immersiveEffectContainer;
    this.immersiveEmptyView = immersiveEmptyView;
    this.immersiveRefresh = immersiveRefresh;
    this.immersiveRefreshHeader = immersiveRefreshHeader;
    this.immersiveViewpager2 = immersiveViewpager2;
    this.immersiveViewstubGuide = immersiveViewstubGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveBrowsingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than parent; bind searches under
    // that root. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_immersive_browsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmersiveBrowsingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message below.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, with immersiveRefreshHeader absent, four
      // views are found, then the error names immersiveRefreshHeader and the ViewPager2 and stub
      // are never checked.
      View immersiveBgTop = ViewBindings.findChildViewById(rootView, R.id.immersiveBgTop);
      if (immersiveBgTop == null) {
        id = R.id.immersiveBgTop;
        break missingId;
      }

      FragmentContainerView immersiveEffectContainer = ViewBindings.findChildViewById(rootView, R.id.immersiveEffectContainer);
      if (immersiveEffectContainer == null) {
        id = R.id.immersiveEffectContainer;
        break missingId;
      }

      EmptyView immersiveEmptyView = ViewBindings.findChildViewById(rootView, R.id.immersiveEmptyView);
      if (immersiveEmptyView == null) {
        id = R.id.immersiveEmptyView;
        break missingId;
      }

      SmartRefreshLayout immersiveRefresh = ViewBindings.findChildViewById(rootView, R.id.immersiveRefresh);
      if (immersiveRefresh == null) {
        id = R.id.immersiveRefresh;
        break missingId;
      }

      // The header is found by ID under the root like any other child; findChildViewById searches
      // the whole subtree, not just direct children.
      ImmersiveRefreshHeader immersiveRefreshHeader = ViewBindings.findChildViewById(rootView, R.id.immersiveRefreshHeader);
      if (immersiveRefreshHeader == null) {
        id = R.id.immersiveRefreshHeader;
        break missingId;
      }

      ViewPager2 immersiveViewpager2 = ViewBindings.findChildViewById(rootView, R.id.immersiveViewpager2);
      if (immersiveViewpager2 == null) {
        id = R.id.immersiveViewpager2;
        break missingId;
      }

      ViewStub immersiveViewstubGuide = ViewBindings.findChildViewById(rootView, R.id.immersiveViewstubGuide);
      if (immersiveViewstubGuide == null) {
        id = R.id.immersiveViewstubGuide;
        break missingId;
      }

      // Reached only when all seven lookups succeed; a non-FrameLayout root throws
      // ClassCastException here.
      return new FragmentImmersiveBrowsingBinding((FrameLayout) rootView, immersiveBgTop,
          immersiveEffectContainer, immersiveEmptyView, immersiveRefresh, immersiveRefreshHeader,
          immersiveViewpager2, immersiveViewstubGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
