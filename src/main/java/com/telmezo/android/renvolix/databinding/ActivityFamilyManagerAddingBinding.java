/*
 * Holds the views of the activity_family_manager_adding layout: a ConstraintLayout root and
 * sixteen children. Among those children are two lists (a SwipeRecyclerView and a plain
 * RecyclerView), a SmartRefreshLayout and an EmptyView. Either inflate overload hands the fresh
 * root to bind, which resolves every child by id and builds the binding only if none is absent.
 * The first absent id, in bind's lookup order, is reported in a NullPointerException. All
 * references are final and set once, by the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityFamilyManagerAddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EmptyView is a widget of this app; bind finds it by id like any other child and requires it to
   * be present.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotSet;

  @NonNull
  public final LinearLayout llVerticalView;

  /**
   * recyclerView and settedRecyclerView are two separate lists of different classes, bound from
   * the ids recyclerView and settedRecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView settedRecyclerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSetMax;

  @NonNull
  public final TextView tvSettedTotal;

  @NonNull
  public final TextView tvSlash;

  /**
   * verticalView, view and view2 are typed as plain View and bound from ids of the same names.
   */
  @NonNull
  public final View verticalView;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Called only from bind, which passes the root and children in the same order as these
   * parameters; swapping two same-typed arguments there would still compile but cross the fields.
   */
  private ActivityFamilyManagerAddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivNotSet, @NonNull LinearLayout llVerticalView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView settedRecyclerView, @NonNull View statusBarView,
      @NonNull TextView tvConfirm, @NonNull TextView tvSetMax, @NonNull TextView tvSettedTotal,
      @NonNull TextView tvSlash, @NonNull View verticalView, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivNotSet = ivNotSet;
    this.llVerticalView = llVerticalView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.settedRecyclerView = settedRecyclerView;
    this.statusBarView = statusBarView;
    this.tvConfirm = tvConfirm;
    this.tvSetMax = tvSetMax;
    this.tvSettedTotal = tvSettedTotal;
    this.tvSlash = tvSlash;
    this.verticalView = verticalView;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyManagerAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the returned root is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManagerAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only for the root's layout params; attaching is left to
    // the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_family_manager_adding, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is assigned to its declared type, so a view of another class
   * under one of these ids fails with ClassCastException instead of being treated as missing.
   */
  @NonNull
  public static ActivityFamilyManagerAddingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order here decides which id is named when several are absent: with emptyView
      // and view2 both missing, emptyView is reported.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNotSet;
      ImageView ivNotSet = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSet == null) {
        break missingId;
      }

      id = R.id.ll_verticalView;
      LinearLayout llVerticalView = ViewBindings.findChildViewById(rootView, id);
      if (llVerticalView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settedRecyclerView;
      RecyclerView settedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settedRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSetMax;
      TextView tvSetMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMax == null) {
        break missingId;
      }

      id = R.id.tvSettedTotal;
      TextView tvSettedTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSettedTotal == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.verticalView;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeeded; the root is cast to ConstraintLayout
      // here, so a root of another class fails at this point.
      return new ActivityFamilyManagerAddingBinding((ConstraintLayout) rootView, emptyView, flTitle,
          ivBack, ivNotSet, llVerticalView, recyclerView, refreshLayout, settedRecyclerView,
          statusBarView, tvConfirm, tvSetMax, tvSettedTotal, tvSlash, verticalView, view, view2
          );
    }
    // id keeps the value of the last assignment, which belongs to the lookup that came back null;
    // getResourceName turns it into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
