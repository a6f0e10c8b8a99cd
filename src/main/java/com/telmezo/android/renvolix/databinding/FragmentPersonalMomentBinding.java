/*
 * Connects the fragment_personal_moment layout to typed fields, including a nested
 * ItemPersonalWishBinding for the btnProfileWish child. bind first finds that child and wraps it
 * in the nested binding, then resolves the empty view, loading views, momentRv and the refresh
 * layout. The inflate overloads create the tree under a ConstraintLayout root and hand it to bind.
 * A missing child at this level makes bind throw with that child's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPersonalMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view: the btnProfileWish child is exposed through
   * ItemPersonalWishBinding, whose own fields give access to that child's contents.
   */
  @NonNull
  public final ItemPersonalWishBinding btnProfileWish;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View loading;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView momentRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPersonalMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPersonalWishBinding btnProfileWish, @NonNull EmptyView emptyView,
      @NonNull View loading, @NonNull FrameLayout loadingLayout, @NonNull RecyclerView momentRv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnProfileWish = btnProfileWish;
    this.emptyView = emptyView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.momentRv = momentRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that only the explicit addView attaches the view. That call needs a non-null
    // parent when attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalMomentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup returns null and breaks out of missingId, it
    // names the child that was not found.
    int id;
    missingId: {
      id = R.id.btnProfileWish;
      // Looked up as a plain View because the holder keeps only the nested binding built from it,
      // not the view itself.
      View btnProfileWish = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileWish == null) {
        break missingId;
      }
      // The nested binding is built right after its child is found and before the remaining ids
      // are checked. Any failure inside ItemPersonalWishBinding.bind therefore surfaces before
      // later lookups run.
      ItemPersonalWishBinding binding_btnProfileWish = ItemPersonalWishBinding.bind(btnProfileWish);

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.momentRv;
      RecyclerView momentRv = ViewBindings.findChildViewById(rootView, id);
      if (momentRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. It throws ClassCastException if the layout's
      // top element is a different type.
      return new FragmentPersonalMomentBinding((ConstraintLayout) rootView, binding_btnProfileWish,
          emptyView, loading, loadingLayout, momentRv, refreshLayout);
    }
    // Resolves the failing id to its resource name for the message. For example, an absent list is
    // reported with a name ending in id/momentRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
