/*
 * Binds the fragment_feed_age layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds four required child views by id and wraps them together with the root
 * LinearLayout. If any child is absent, binding stops with a NullPointerException that names the
 * first missing id, so this class and the layout have to change together.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from inflate or bind, so every view field is non-null once an instance
 * exists.
 */
public final class FragmentFeedAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ageMenuRv;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFeedAgeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView ageMenuRv,
      @NonNull EmptyView loadView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ageMenuRv = ageMenuRv;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching waits;
    // attaching here would make inflate return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_feed_age, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedAgeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when several ids are absent only the first in this sequence
    // is reported.
    missingId: {
      id = R.id.ageMenuRv;
      RecyclerView ageMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (ageMenuRv == null) {
        break missingId;
      }

      id = R.id.loadView;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentFeedAgeBinding((LinearLayout) rootView, ageMenuRv, loadView, recyclerView,
          refreshLayout);
    }
    // Runs only after a break, when id holds the missing view's id; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
