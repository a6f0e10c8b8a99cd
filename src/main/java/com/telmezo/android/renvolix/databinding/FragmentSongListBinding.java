/*
 * Holds typed references to the views of the fragment_song_list layout, rooted in a FrameLayout.
 * The inflate methods create that layout and pass it to bind, which checks seven child ids in
 * order. bind either returns the binding or throws a NullPointerException naming the first missing
 * id. Two of the ids are read from R classes of other packages, so the lookup also depends on ids
 * declared there.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 点歌列表
 */
public final class FragmentSongListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final EmptyView loadView;

  /**
   * Typed as plain View, so any view type carrying the loading id satisfies the lookup.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final NestedScrollView noLoginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSongListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyViewText,
      @NonNull EmptyView loadView, @NonNull View loading, @NonNull Button loginBtn,
      @NonNull NestedScrollView noLoginLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyViewText = emptyViewText;
    this.loadView = loadView;
    this.loading = loading;
    this.loginBtn = loginBtn;
    this.noLoginLayout = noLoginLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongListBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out of the block to report the missing id.
    int id;
    missingId: {
      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // This id is read from the com.telmezo.basic R class, not from this module's, so renaming it
      // there changes this lookup.
      id = com.telmezo.basic.R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.no_login_layout;
      NestedScrollView noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      // Like loading, this id comes from another package's R class; FragmentSongRankBinding looks
      // up the same id for its list.
      id = tech.renlefen.mgp.wrapper.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the refreshLayout id, not the refresh_layout id used by several other song bindings,
      // so the layout must declare this exact name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; another root type throws
      // ClassCastException, and only after all seven lookups pass.
      return new FragmentSongListBinding((FrameLayout) rootView, emptyViewText, loadView, loading,
          loginBtn, noLoginLayout, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
