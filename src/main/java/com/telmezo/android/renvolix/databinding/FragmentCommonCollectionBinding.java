/*
 * Binds the collection-fragment layout to typed, final fields so callers reach its eight child
 * views without doing their own lookups. The inflate methods build the view tree from the layout
 * resource and hand its root to bind; bind can also be called on a tree that is already inflated.
 * bind looks up each required child in a fixed order and builds the object only when every lookup
 * succeeds. The first lookup that fails ends the search, and its id is the one reported.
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

import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCommonCollectionBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the view it receives to FrameLayout, so a tree
   * with a different root type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonCollectionDelAll;

  @NonNull
  public final ImageView commonCollectionPlayAll;

  @NonNull
  public final TextView commonCollectionPlayAllText;

  @NonNull
  public final RecyclerView commonCollectionRecycler;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Private so that instances come only from bind, which has already rejected every null view
   * before calling it.
   */
  private FragmentCommonCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commonCollectionDelAll, @NonNull ImageView commonCollectionPlayAll,
      @NonNull TextView commonCollectionPlayAllText,
      @NonNull RecyclerView commonCollectionRecycler, @NonNull EmptyView emptyView,
      @NonNull LinearLayout mainContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.commonCollectionDelAll = commonCollectionDelAll;
    this.commonCollectionPlayAll = commonCollectionPlayAll;
    this.commonCollectionPlayAllText = commonCollectionPlayAllText;
    this.commonCollectionRecycler = commonCollectionRecycler;
    this.emptyView = emptyView;
    this.mainContainer = mainContainer;
    this.refreshLayout = refreshLayout;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view, and the inflater then returns the layout's own root rather
    // than parent. Attaching is done below instead, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_common_collection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id,
    // while a full run returns from inside it. The code after the block therefore runs only on
    // failure.
    missingId: {
      id = R.id.common_collection_del_all;
      TextView commonCollectionDelAll = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionDelAll == null) {
        break missingId;
      }

      id = R.id.common_collection_play_all;
      ImageView commonCollectionPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionPlayAll == null) {
        break missingId;
      }

      id = R.id.common_collection_play_all_text;
      TextView commonCollectionPlayAllText = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionPlayAllText == null) {
        break missingId;
      }

      id = R.id.common_collection_recycler;
      RecyclerView commonCollectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new FragmentCommonCollectionBinding((FrameLayout) rootView, commonCollectionDelAll,
          commonCollectionPlayAll, commonCollectionPlayAllText, commonCollectionRecycler, emptyView,
          mainContainer, refreshLayout, titleContainer);
    }
    // Example: if del_all and play_all are found but common_collection_play_all_text is not, the
    // third break fires with id set to that id. getResourceName turns it into its
    // package:type/entry name, the message names it, and the later five ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
