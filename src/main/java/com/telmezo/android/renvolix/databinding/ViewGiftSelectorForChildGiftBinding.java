/*
 * Holds direct references to the icon, badge, remaining-count and title views of the
 * view_gift_selector_for_child_gift layout, so callers can use them without repeated id lookups.
 * Both inflate overloads build the view tree and pass its root to bind, which finds each child
 * once and stores it in a final field. getRoot hands back the ConstraintLayout that bind received.
 * A layout that lacks any of the four ids makes bind throw rather than return a partly filled
 * object.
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
import com.telmezo.android.renvolix.widget.ImageTextView;

public final class ViewGiftSelectorForChildGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageTextView tvBadge;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind after every view has been found non-null.
   */
  private ViewGiftSelectorForChildGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageTextView tvBadge, @NonNull TextView tvRemainCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBadge = tvBadge;
    this.tvRemainCount = tvRemainCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSelectorForChildGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectorForChildGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params during
    // inflation. The addView below does the attach, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_gift_selector_for_child_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectorForChildGiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches only below rootView, never rootView itself, and returns null if
      // rootView is not a ViewGroup. A child with this id whose class is not ImageView fails here
      // with a ClassCastException instead of being reported as missing.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      ImageTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewGiftSelectorForChildGiftBinding((ConstraintLayout) rootView, ivIcon, tvBadge,
          tvRemainCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
