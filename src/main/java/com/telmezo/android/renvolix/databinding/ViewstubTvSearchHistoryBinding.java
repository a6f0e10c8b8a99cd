/*
 * Binds viewstub_tv_search_history, a LinearLayout root holding a delete icon, a RecyclerView, a
 * panel LinearLayout and two TextViews. Inflate passes the root to bind, which resolves five
 * children by id in order and keeps the root itself as llSearchHistory. Bind either returns a
 * binding with all six views set or throws an exception naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewstubTvSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHistoryDel;

  /**
   * This is the same object as rootView, not a child lookup, unlike searchHistoryPannel, which is
   * a separate child.
   */
  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final LinearLayout searchHistoryPannel;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textHistoryDel;

  private ViewstubTvSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHistoryDel, @NonNull LinearLayout llSearchHistory,
      @NonNull RecyclerView recyclerHistory, @NonNull LinearLayout searchHistoryPannel,
      @NonNull TextView textHistory, @NonNull TextView textHistoryDel) {
    this.rootView = rootView;
    this.imageHistoryDel = imageHistoryDel;
    this.llSearchHistory = llSearchHistory;
    this.recyclerHistory = recyclerHistory;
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
  public static ViewstubTvSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubTvSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the root itself rather than parent, while parent still supplies
    // layout params. Attaching is done by hand, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.viewstub_tv_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubTvSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.image_history_del;
      ImageView imageHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoryDel == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once image_history_del has been found.
      LinearLayout llSearchHistory = (LinearLayout) rootView;

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      // If recycler_history is found but search_history_pannel is not, id still holds
      // search_history_pannel at the break. In that case text_history and text_history_del are
      // never checked, and the message names search_history_pannel.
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

      return new ViewstubTvSearchHistoryBinding((LinearLayout) rootView, imageHistoryDel,
          llSearchHistory, recyclerHistory, searchHistoryPannel, textHistory, textHistoryDel);
    }
    // The int id is turned into a resource name of the form package:id/entry, so the message names
    // the layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
