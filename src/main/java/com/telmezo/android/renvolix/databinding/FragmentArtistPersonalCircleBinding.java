/*
 * Binds the fragment_artist_personal_circle layout to typed fields: a FrameLayout root holding a
 * RecyclerView, an EmptyView and a SmartRefreshLayout. The one-argument inflate passes a null
 * parent with no attach to the three-argument form, which inflates the layout and then delegates
 * to bind. bind checks circle_rv, empty_view and refresh_layout in that order and returns an
 * instance only when all three are found.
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
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentArtistPersonalCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView circleRv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentArtistPersonalCircleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView circleRv, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.circleRv = circleRv;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistPersonalCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistPersonalCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_artist_personal_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistPersonalCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If circle_rv is found but empty_view is not, the block exits with id still equal to
    // R.id.empty_view, and that ID's name goes into the exception.
    missingId: {
      id = R.id.circle_rv;
      RecyclerView circleRv = ViewBindings.findChildViewById(rootView, id);
      if (circleRv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root element is a FrameLayout; any other root
      // type makes this throw ClassCastException.
      return new FragmentArtistPersonalCircleBinding((FrameLayout) rootView, circleRv, emptyView,
          refreshLayout);
    }
    // The integer ID is turned back into its resource name only on this failure path, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
