/*
 * Binds the item_real_feedback_options layout, whose root is a RealFeedBackOptionWidget, to its
 * one required child, the RecyclerView recyclerOptions. inflate creates the tree, and bind checks
 * for that child, either returning the binding or throwing with the id's resource name.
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
import com.telmezo.android.renvolix.section.me.feedback.RealFeedBackOptionWidget;

public final class ItemRealFeedbackOptionsBinding implements ViewBinding {
  @NonNull
  private final RealFeedBackOptionWidget rootView;

  @NonNull
  public final RecyclerView recyclerOptions;

  private ItemRealFeedbackOptionsBinding(@NonNull RealFeedBackOptionWidget rootView,
      @NonNull RecyclerView recyclerOptions) {
    this.rootView = rootView;
    this.recyclerOptions = recyclerOptions;
  }

  @Override
  @NonNull
  public RealFeedBackOptionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealFeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealFeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_real_feedback_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealFeedbackOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If recyclerOptions is absent, id still holds R.id.recyclerOptions at the break, so the
      // message names it.
      id = R.id.recyclerOptions;
      RecyclerView recyclerOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptions == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root view is a RealFeedBackOptionWidget.
      return new ItemRealFeedbackOptionsBinding((RealFeedBackOptionWidget) rootView, recyclerOptions);
    }
    // getResourceName maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
