/*
 * Binds the Sud game user-list layout, a ConstraintLayout root with six child views typed as
 * ImageView, EmptyView, SmartRefreshLayout, RelativeLayout, TextView and RecyclerView. inflate
 * creates R.layout.fragment_sud_game_user_list and passes its root to bind. bind resolves the six
 * views by ID in declaration order and either returns them all in one binding or throws for the
 * first one absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class FragmentSudGameUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView userListRecycler;

  private FragmentSudGameUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvTitle, @NonNull RecyclerView userListRecycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.userListRecycler = userListRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSudGameUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSudGameUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than the parent; when attachToParent is true
    // the root is added to parent afterwards, so bind works on the same view either way.
    View root = inflater.inflate(R.layout.fragment_sud_game_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSudGameUserListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each findChildViewById result is cast to the declared type on assignment, so a view with the
    // right ID but a different class throws ClassCastException rather than breaking out.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This layout uses the IDs empty_view and refresh_layout, which are distinct from the
      // emptyView and refreshLayout IDs bound in other layouts, so renaming either side breaks the
      // lookup.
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

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_list_recycler;
      RecyclerView userListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userListRecycler == null) {
        break missingId;
      }

      return new FragmentSudGameUserListBinding((ConstraintLayout) rootView, btnBack, emptyView,
          refreshLayout, titleBar, tvTitle, userListRecycler);
    }
    // This line is reachable only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
