/*
 * Gives typed access to the views of the fragment_artist_main layout: a toolbar and two
 * RecyclerViews under a LinearLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each required child once and throws if any is missing, so an
 * instance that exists always holds non-null views.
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

public final class FragmentArtistMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included toolbar rather than the raw view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarImageBinding artistMainToolbar;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerHot;

  private FragmentArtistMainBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarImageBinding artistMainToolbar, @NonNull RecyclerView recyclerCategory,
      @NonNull RecyclerView recyclerHot) {
    this.rootView = rootView;
    this.artistMainToolbar = artistMainToolbar;
    this.recyclerCategory = recyclerCategory;
    this.recyclerHot = recyclerHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater build layout params from the
    // parent without adding the view. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_artist_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order. For example, if recycler_category and recycler_hot are both
    // absent, only recycler_category is reported.
    missingId: {
      id = R.id.artist_main_toolbar;
      View artistMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (artistMainToolbar == null) {
        break missingId;
      }
      ToolbarImageBinding binding_artistMainToolbar = ToolbarImageBinding.bind(artistMainToolbar);

      id = R.id.recycler_category;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentArtistMainBinding((LinearLayout) rootView, binding_artistMainToolbar,
          recyclerCategory, recyclerHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
