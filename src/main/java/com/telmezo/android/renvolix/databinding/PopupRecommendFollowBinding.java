/*
 * Wraps the popup_recommend_follow layout, whose root is a CftConstraintLayout, and exposes its
 * background, list, refresh text, title and the root itself as typed final fields. bind looks up
 * the four child ids in order and reuses the root for recommendFollowRoot instead of searching for
 * it. It then either constructs the binding or throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class PopupRecommendFollowBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final ImageView recommendFollowBg;

  @NonNull
  public final RecyclerView recommendFollowRecycler;

  @NonNull
  public final TextView recommendFollowRefresh;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final CftConstraintLayout recommendFollowRoot;

  @NonNull
  public final TextView recommendFollowTitle;

  private PopupRecommendFollowBinding(@NonNull CftConstraintLayout rootView,
      @NonNull ImageView recommendFollowBg, @NonNull RecyclerView recommendFollowRecycler,
      @NonNull TextView recommendFollowRefresh, @NonNull CftConstraintLayout recommendFollowRoot,
      @NonNull TextView recommendFollowTitle) {
    this.rootView = rootView;
    this.recommendFollowBg = recommendFollowBg;
    this.recommendFollowRecycler = recommendFollowRecycler;
    this.recommendFollowRefresh = recommendFollowRefresh;
    this.recommendFollowRoot = recommendFollowRoot;
    this.recommendFollowTitle = recommendFollowTitle;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater is told not to attach, so bind
   * receives the layout root.
   */
  @NonNull
  public static PopupRecommendFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommendFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recommend_follow_bg;
      ImageView recommendFollowBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowBg == null) {
        break missingId;
      }

      id = R.id.recommend_follow_recycler;
      RecyclerView recommendFollowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowRecycler == null) {
        break missingId;
      }

      id = R.id.recommend_follow_refresh;
      TextView recommendFollowRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowRefresh == null) {
        break missingId;
      }

      // The root view is taken by cast, not looked up, because findChildViewById searches only
      // rootView's descendants and would not match the root's own id. The cast throws
      // ClassCastException if the root is another type.
      CftConstraintLayout recommendFollowRoot = (CftConstraintLayout) rootView;

      // Checked after the root is cast, so a wrong root type throws before the title is looked up.
      id = R.id.recommend_follow_title;
      TextView recommendFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowTitle == null) {
        break missingId;
      }

      return new PopupRecommendFollowBinding((CftConstraintLayout) rootView, recommendFollowBg,
          recommendFollowRecycler, recommendFollowRefresh, recommendFollowRoot, recommendFollowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
