/*
 * Binds the family-home dynamic layout to typed references. The references are a RecyclerView, a
 * SmartRefreshLayout and two TextViews, under a ConstraintLayout root. inflate loads the layout
 * and delegates to bind, which finds each child in order and throws on the first one that is
 * missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class FragmentFamilyHomeDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNewTip;

  /**
   * Only bind calls this constructor, after all four lookups have returned non-null views.
   */
  private FragmentFamilyHomeDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEmpty, @NonNull TextView tvNewTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvNewTip = tvNewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyHomeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyHomeDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, and any parent only shapes its
    // layout params.
    View root = inflater.inflate(2131559114, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyHomeDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids here come from two sources: one named constant from an imported R class and three
    // numeric literals. All of them must exist in the inflated layout, or the first absent one is
    // reported.
    missingId: {
      // This id comes from the tech.renlefen.mgp.wrapper R class, so the layout must use that same id
      // name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This literal is the same refreshLayout id used in the invite-follows binding. tvEmpty's
      // literal below is the same one the rank binding uses.
      id = 2131370362;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131372926;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = 2131373085;
      TextView tvNewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTip == null) {
        break missingId;
      }

      // Returned only when every lookup succeeded. The cast assumes the layout's top view is a
      // ConstraintLayout.
      return new FragmentFamilyHomeDynamicBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, tvEmpty, tvNewTip);
    }
    // Runs only after a break. id then holds the failing view's id, which getResourceName converts
    // to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
