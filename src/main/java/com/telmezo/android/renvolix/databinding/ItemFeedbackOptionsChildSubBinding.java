/*
 * Binds the item_feedback_options_child_sub layout, a LinearLayout root with a single title
 * TextView. Inflation goes through bind, which looks up that one child and throws, naming
 * child_sub_title, if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFeedbackOptionsChildSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childSubTitle;

  private ItemFeedbackOptionsChildSubBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childSubTitle) {
    this.rootView = rootView;
    this.childSubTitle = childSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackOptionsChildSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackOptionsChildSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only shapes the layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_feedback_options_child_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackOptionsChildSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_sub_title;
      TextView childSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (childSubTitle == null) {
        break missingId;
      }

      // Reached only when the title was found. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ItemFeedbackOptionsChildSubBinding((LinearLayout) rootView, childSubTitle);
    }
    // Since there is a single lookup, id can only hold R.id.child_sub_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
