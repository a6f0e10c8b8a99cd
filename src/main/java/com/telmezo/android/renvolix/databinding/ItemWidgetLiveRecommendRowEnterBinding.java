/*
 * Wraps the item_widget_live_recommend_row_enter layout: a LiveRecommendRowEnterWidget root
 * holding one RecyclerView, found by the id third_row_enter_rv. It is used on its own through
 * inflate and also nested, since ItemWidgetLiveMultiRowEnterBinding.bind calls bind on its
 * multi_room_enter child.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveRecommendRowEnterWidget;

public final class ItemWidgetLiveRecommendRowEnterBinding implements ViewBinding {
  @NonNull
  private final LiveRecommendRowEnterWidget rootView;

  @NonNull
  public final RecyclerView thirdRowEnterRv;

  private ItemWidgetLiveRecommendRowEnterBinding(@NonNull LiveRecommendRowEnterWidget rootView,
      @NonNull RecyclerView thirdRowEnterRv) {
    this.rootView = rootView;
    this.thirdRowEnterRv = thirdRowEnterRv;
  }

  @Override
  @NonNull
  public LiveRecommendRowEnterWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetLiveRecommendRowEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetLiveRecommendRowEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this item's root. When asked, attaching to
    // parent is done by addView next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_live_recommend_row_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetLiveRecommendRowEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, but the same labelled block is kept so a missing id reaches the
    // exception code below with id set.
    missingId: {
      id = R.id.third_row_enter_rv;
      RecyclerView thirdRowEnterRv = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowEnterRv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LiveRecommendRowEnterWidget,
      // which is why any view bound here must be that widget.
      return new ItemWidgetLiveRecommendRowEnterBinding((LiveRecommendRowEnterWidget) rootView, thirdRowEnterRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
