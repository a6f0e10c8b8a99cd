/*
 * Binds the item_recommend_group_tag_title_widget layout, whose root is a
 * RecommendGroupTagTitleView, to a holder exposing that root and a single TextView. Both inflate
 * methods end in bind, which finds the one child by id and throws if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.edit.labels.RecommendGroupTagTitleView;

public final class ItemRecommendGroupTagTitleWidgetBinding implements ViewBinding {
  @NonNull
  private final RecommendGroupTagTitleView rootView;

  @NonNull
  public final TextView groupLabelTitle;

  private ItemRecommendGroupTagTitleWidgetBinding(@NonNull RecommendGroupTagTitleView rootView,
      @NonNull TextView groupLabelTitle) {
    this.rootView = rootView;
    this.groupLabelTitle = groupLabelTitle;
  }

  @Override
  @NonNull
  public RecommendGroupTagTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendGroupTagTitleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent only when attachToParent is true, so
   * that case needs a non-null parent.
   */
  @NonNull
  public static ItemRecommendGroupTagTitleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_group_tag_title_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendGroupTagTitleWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a failure here can only report group_label_title.
    missingId: {
      id = R.id.group_label_title;
      TextView groupLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelTitle == null) {
        break missingId;
      }

      // The bound view must be a RecommendGroupTagTitleView, or this cast throws
      // ClassCastException.
      return new ItemRecommendGroupTagTitleWidgetBinding((RecommendGroupTagTitleView) rootView, groupLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
