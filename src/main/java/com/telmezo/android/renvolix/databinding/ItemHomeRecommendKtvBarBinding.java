/*
 * Binds the item_home_recommend_ktv_bar layout. inflate builds the tree under a ConstraintLayout
 * root, and bind finds its two required TextViews, more and title. An instance therefore exists
 * only when both are present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view Binding object can inflate xml layout R.layout.item_home_recommend_ktv_bar.
 */
public final class ItemHomeRecommendKtvBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  private ItemHomeRecommendKtvBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendKtvBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendKtvBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when asked for, happens through addView,
    // so the view bound is always this layout's own root.
    View root = inflater.inflate(R.layout.item_home_recommend_ktv_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendKtvBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups check more first, then title. The first one missing leaves its id in id and breaks
    // to the throw, so title is never searched when more is absent.
    missingId: {
      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeRecommendKtvBarBinding((ConstraintLayout) rootView, more, title);
    }
    // Resolves the id to a resource name for the message; with more absent, the name ends in
    // id/more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
