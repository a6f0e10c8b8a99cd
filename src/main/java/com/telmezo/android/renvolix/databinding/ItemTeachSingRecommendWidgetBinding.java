/*
 * Wraps the item_teach_sing_recommend_widget layout, whose root is a TeachSingRecommendListWidget,
 * and exposes the single RecyclerView found beneath it. inflate builds the view and hands it to
 * bind, which either returns the binding or throws naming the missing recyclerview id.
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
import com.telmezo.android.renvolix.section.teaching.TeachSingRecommendListWidget;

public final class ItemTeachSingRecommendWidgetBinding implements ViewBinding {
  @NonNull
  private final TeachSingRecommendListWidget rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private ItemTeachSingRecommendWidgetBinding(@NonNull TeachSingRecommendListWidget rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public TeachSingRecommendListWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachSingRecommendWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSingRecommendWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the LayoutParams; attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_teach_sing_recommend_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachSingRecommendWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be a TeachSingRecommendListWidget; any other top view type fails this cast
      // with ClassCastException.
      return new ItemTeachSingRecommendWidgetBinding((TeachSingRecommendListWidget) rootView,
          recyclerview);
    }
    // With one lookup, id can only be R.id.recyclerview at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
