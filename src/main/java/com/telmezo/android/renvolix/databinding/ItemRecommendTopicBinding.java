/*
 * Wraps item_recommend_topic, a ConstraintLayout with a more icon, a RecyclerViewInViewPager2 list
 * and two text views. inflate expands the layout and hands the root to bind, which looks up those
 * four children in order and stores them with the root in final fields. If any child is absent,
 * bind throws a NullPointerException naming the first missing id, so no binding exists with a null
 * field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ItemRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendTopicIvMore;

  /**
   * The layout element with this id must be a RecyclerViewInViewPager2 or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerViewInViewPager2 recommendTopicRv;

  @NonNull
  public final TextView recommendTopicTvMoreTitle;

  @NonNull
  public final TextView recommendTopicTvTitle;

  private ItemRecommendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendTopicIvMore,
      @NonNull RecyclerViewInViewPager2 recommendTopicRv,
      @NonNull TextView recommendTopicTvMoreTitle, @NonNull TextView recommendTopicTvTitle) {
    this.rootView = rootView;
    this.recommendTopicIvMore = recommendTopicIvMore;
    this.recommendTopicRv = recommendTopicRv;
    this.recommendTopicTvMoreTitle = recommendTopicTvMoreTitle;
    this.recommendTopicTvTitle = recommendTopicTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Checks run in this order: more icon, list, more title, title. With the list and the title
    // both missing, only R.id.recommend_topic_rv is reported, because the break at the list comes
    // first.
    missingId: {
      id = R.id.recommend_topic_iv_more;
      ImageView recommendTopicIvMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicIvMore == null) {
        break missingId;
      }

      id = R.id.recommend_topic_rv;
      RecyclerViewInViewPager2 recommendTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicRv == null) {
        break missingId;
      }

      id = R.id.recommend_topic_tv_more_title;
      TextView recommendTopicTvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicTvMoreTitle == null) {
        break missingId;
      }

      id = R.id.recommend_topic_tv_title;
      TextView recommendTopicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicTvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemRecommendTopicBinding((ConstraintLayout) rootView, recommendTopicIvMore,
          recommendTopicRv, recommendTopicTvMoreTitle, recommendTopicTvTitle);
    }
    // Converts the id left by the break into its resource name, so the exception text names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
