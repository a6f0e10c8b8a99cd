/*
 * Connects the fragment_personal_family layout to typed fields. This layout has two RelativeLayout
 * buttons, a ConstraintLayout empty-state container with its own TextView, an EmptyView, a
 * RecyclerView and a SmartRefreshLayout, but no loading views. The inflate overloads create the
 * tree and pass it to bind. bind looks up all seven children in a fixed order and only builds the
 * holder when every one is present. A single absent child makes bind throw with that child's
 * resource name, so callers never see a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPersonalFamilyBinding implements ViewBinding {
  /**
   * The FrameLayout that getRoot returns. The public root field refers to the same object, because
   * both are set from the same cast of the bound view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnCreateFamily;

  @NonNull
  public final RelativeLayout btnFamilySquare;

  @NonNull
  public final ConstraintLayout customEmptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout root;

  private FragmentPersonalFamilyBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnCreateFamily, @NonNull RelativeLayout btnFamilySquare,
      @NonNull ConstraintLayout customEmptyView, @NonNull TextView emptyText,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnCreateFamily = btnCreateFamily;
    this.btnFamilySquare = btnFamilySquare;
    this.customEmptyView = customEmptyView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching happens only through the explicit addView below. addView
    // requires a non-null parent whenever attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalFamilyBinding bind(@NonNull View rootView) {
    // Records which id is being searched for. Breaking out of missingId leaves it set to the first
    // child that could not be found, and the order of lookups fixes which child is reported if
    // several are missing.
    int id;
    missingId: {
      id = R.id.btnCreateFamily;
      RelativeLayout btnCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFamily == null) {
        break missingId;
      }

      id = R.id.btnFamilySquare;
      RelativeLayout btnFamilySquare = ViewBindings.findChildViewById(rootView, id);
      if (btnFamilySquare == null) {
        break missingId;
      }

      id = R.id.customEmptyView;
      ConstraintLayout customEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (customEmptyView == null) {
        break missingId;
      }

      // The resource id empty_text maps to the field emptyText, and recycler_view maps to
      // recyclerView. If an id in the layout is renamed, only its lookup here has to change.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException, rather than the missing-view error, if the top
      // element of the layout is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentPersonalFamilyBinding((FrameLayout) rootView, btnCreateFamily,
          btnFamilySquare, customEmptyView, emptyText, emptyView, recyclerView, refreshLayout,
          root);
    }
    // Looks up the name of the failing id so the message reads as a resource name. For example, a
    // layout without the square button is reported with a name ending in id/btnFamilySquare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
