/*
 * Binds the Sud game home-page layout. inflate builds R.layout.fragment_sud_game_home_page, and
 * bind resolves the empty view, the SmartRefreshLayout and the RecyclerView by ID under a
 * ConstraintLayout root. Lookups stop at the first missing view, which is reported by resource
 * name in a NullPointerException.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSudGameHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Refers to the same object as the private rootView, exposed under a public name.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvSudGame;

  private FragmentSudGameHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView rvSudGame) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.rvSudGame = rvSudGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSudGameHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSudGameHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields the layout's root with the parent's
    // layout parameters; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_sud_game_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSudGameHomePageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootContainer is the root itself, so it needs no lookup or null check, and id keeps its
      // previous value until the next lookup.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rv_sud_game;
      RecyclerView rvSudGame = ViewBindings.findChildViewById(rootView, id);
      if (rvSudGame == null) {
        break missingId;
      }

      // The root was already cast when rootContainer was set, so a root that is not a
      // ConstraintLayout throws ClassCastException there, before this line runs.
      return new FragmentSudGameHomePageBinding((ConstraintLayout) rootView, emptyView,
          refreshLayout, rootContainer, rvSudGame);
    }
    // getResourceName gives the full package:type/entry name, so a missing list is reported with a
    // name ending in id/rv_sud_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
