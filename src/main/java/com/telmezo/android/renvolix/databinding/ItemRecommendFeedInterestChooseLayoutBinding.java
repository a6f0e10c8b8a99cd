/*
 * Binds an interest-choice cell whose ConstraintLayout root holds an ImageView and a TextView.
 * Either inflate overload inflates the layout and forwards the root to bind. bind searches for the
 * image first and the text second. On the first miss it throws a NullPointerException naming that
 * ID; otherwise it returns a binding whose two view fields are non-null.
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

public final class ItemRecommendFeedInterestChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView interestChooseItemIv;

  @NonNull
  public final TextView interestChooseItemText;

  private ItemRecommendFeedInterestChooseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView interestChooseItemIv, @NonNull TextView interestChooseItemText) {
    this.rootView = rootView;
    this.interestChooseItemIv = interestChooseItemIv;
    this.interestChooseItemText = interestChooseItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFeedInterestChooseLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFeedInterestChooseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred, so addView is called only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recommend_feed_interest_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFeedInterestChooseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Both successful lookups lead to the return inside this block, so the statements after it run
    // only after a break.
    missingId: {
      id = R.id.interest_choose_item_iv;
      ImageView interestChooseItemIv = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseItemIv == null) {
        break missingId;
      }

      id = R.id.interest_choose_item_text;
      TextView interestChooseItemText = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseItemText == null) {
        break missingId;
      }

      return new ItemRecommendFeedInterestChooseLayoutBinding((ConstraintLayout) rootView,
          interestChooseItemIv, interestChooseItemText);
    }
    // For example, if the image is present but interest_choose_item_text is absent, id equals
    // R.id.interest_choose_item_text and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
