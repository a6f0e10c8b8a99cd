/*
 * Binds the fragment_search_recommend layout, a FrameLayout root holding an EmptyView, a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads create the tree and pass it to
 * bind, which looks up the three children inside a labelled block. A failed lookup breaks out with
 * the missing id kept in a local, and one throw after the block names that id; otherwise the block
 * returns the finished binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmezo.android.renvolix.widget.EmptyView;

/**
 * A view binding for {@code fragment_search_recommend.xml}
 */
public final class FragmentSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id loading_view, unlike the search_mv and search_song layouts whose EmptyView
   * uses load_view.
   */
  @NonNull
  public final EmptyView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSearchRecommendBinding(@NonNull FrameLayout rootView, @NonNull EmptyView loadingView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches so that the layout root is returned; when attachToParent is true
    // the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecommendBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it names the view that could not be
    // found.
    int id;
    // The block ends in a return, so only a break leads to the code after it.
    missingId: {
      id = R.id.loading_view;
      EmptyView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Last lookup; the order loading_view, recycler_view, refresh_layout decides which id is
      // reported when several are missing.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentSearchRecommendBinding((FrameLayout) rootView, loadingView, recyclerView, refreshLayout);
    }
    // Example: with loading_view absent the first break fires, id still holds R.id.loading_view,
    // and the message names it even if the other two are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
