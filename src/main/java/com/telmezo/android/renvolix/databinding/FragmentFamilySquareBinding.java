/*
 * Binds the family-square layout to typed references. These are a loading view, a RecyclerView and
 * a SmartRefreshLayout, under a ConstraintLayout root. inflate loads the layout and hands its root
 * to bind, which finds the three children in order and throws naming the first one it cannot
 * locate.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFamilySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class under the loading id satisfies the lookup.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFamilySquareBinding(@NonNull ConstraintLayout rootView, @NonNull View loading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params for the returned root.
    View root = inflater.inflate(2131559118, parent, false);
    // A true flag with a null parent ends in addView on null, so callers pair the flag with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilySquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from the com.telmezo.basic R class.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // This RecyclerView uses a numeric literal, not the R.id.recyclerView constant the other
      // family bindings use, so this layout's list carries a different id.
      id = 2131370335;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This refresh-view literal differs from the one in the home-dynamic and invite-follows
      // bindings, so this layout's refresh view has its own id.
      id = 2131370366;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All three children are present here. The cast requires the layout's top view to be a
      // ConstraintLayout.
      return new FragmentFamilySquareBinding((ConstraintLayout) rootView, loading, recyclerView,
          refreshLayout);
    }
    // id holds the first failing lookup's value, which becomes a readable name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
