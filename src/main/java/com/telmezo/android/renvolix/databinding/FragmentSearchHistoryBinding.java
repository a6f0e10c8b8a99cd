/*
 * Binds the search-history layout, whose root is a LinearLayout, to seven typed fields. They are a
 * delete icon and a delete text, a history label, two RecyclerViews, a NestedScrollView and an
 * inner LinearLayout panel. bind resolves them by id in a fixed order and either builds the
 * binding with all seven or throws naming the first absent id. The inflate overloads create the
 * tree and send its root to bind, and getRoot returns that LinearLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHistoryDel;

  /**
   * Bound from the id rank_viewpager; the lookup is typed as RecyclerView, so the element must be
   * a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView rankViewpager;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final NestedScrollView scrollviewContainer;

  /**
   * Looked up by the id search_history_pannel and typed as LinearLayout, the same type as the
   * root.
   */
  @NonNull
  public final LinearLayout searchHistoryPannel;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textHistoryDel;

  private FragmentSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHistoryDel, @NonNull RecyclerView rankViewpager,
      @NonNull RecyclerView recyclerHistory, @NonNull NestedScrollView scrollviewContainer,
      @NonNull LinearLayout searchHistoryPannel, @NonNull TextView textHistory,
      @NonNull TextView textHistoryDel) {
    this.rootView = rootView;
    this.imageHistoryDel = imageHistoryDel;
    this.rankViewpager = rankViewpager;
    this.recyclerHistory = recyclerHistory;
    this.scrollviewContainer = scrollviewContainer;
    this.searchHistoryPannel = searchHistoryPannel;
    this.textHistory = textHistory;
    this.textHistoryDel = textHistoryDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. When attachToParent is true the root is
    // added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the seven checks decides which id is reported. A layout lacking both
      // text_history and image_history_del reports image_history_del, since it is checked first.
      id = R.id.image_history_del;
      ImageView imageHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoryDel == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      RecyclerView rankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewpager == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.scrollview_container;
      NestedScrollView scrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContainer == null) {
        break missingId;
      }

      id = R.id.search_history_pannel;
      LinearLayout searchHistoryPannel = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryPannel == null) {
        break missingId;
      }

      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      id = R.id.text_history_del;
      TextView textHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryDel == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      return new FragmentSearchHistoryBinding((LinearLayout) rootView, imageHistoryDel,
          rankViewpager, recyclerHistory, scrollviewContainer, searchHistoryPannel, textHistory,
          textHistoryDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
