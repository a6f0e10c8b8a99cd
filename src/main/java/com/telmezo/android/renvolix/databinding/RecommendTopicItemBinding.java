/*
 * Wraps an inflated recommend_topic_item layout, exposing its FrameLayout root, an ImageView and a
 * TextView as typed fields. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout, optionally adds it to a parent, and passes the root to bind. bind checks
 * that both children exist before it builds the binding, so a binding never holds a null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code recommend_topic_item.xml}
 */
public final class RecommendTopicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView recommendTopicIvTag;

  @NonNull
  public final TextView recommendTopicTv;

  private RecommendTopicItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView recommendTopicIvTag, @NonNull TextView recommendTopicTv) {
    this.rootView = rootView;
    this.recommendTopicIvTag = recommendTopicIvTag;
    this.recommendTopicTv = recommendTopicTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it. Inflating
   * with attachToRoot false still lets the parent supply layout params.
   */
  @NonNull
  public static RecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the tag image up first and the text second, and stops at the first one absent from the
   * root's descendants.
   */
  @NonNull
  public static RecommendTopicItemBinding bind(@NonNull View rootView) {
    // After a break, id is the id that failed. If recommend_topic_iv_tag is missing,
    // recommend_topic_tv is never searched, and the exception names the tag id.
    int id;
    missingId: {
      id = R.id.recommend_topic_iv_tag;
      ImageView recommendTopicIvTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicIvTag == null) {
        break missingId;
      }

      id = R.id.recommend_topic_tv;
      TextView recommendTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new RecommendTopicItemBinding((FrameLayout) rootView, recommendTopicIvTag, recommendTopicTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
