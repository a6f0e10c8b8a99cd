/*
 * Binds the christmas_box_view layout, whose views are inflated straight into a container the
 * caller supplies rather than under a root of their own. inflate requires that container, inflates
 * the layout into it and then binds the container itself, so getRoot returns the caller's parent.
 * bind finds an ImageView, a FrameLayout and a TextView by id and throws, naming the first one
 * missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ChristmasBoxViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChristmasBox;

  @NonNull
  public final FrameLayout llChristmasBox;

  @NonNull
  public final TextView tvCount;

  private ChristmasBoxViewBinding(@NonNull View rootView, @NonNull ImageView ivChristmasBox,
      @NonNull FrameLayout llChristmasBox, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivChristmasBox = ivChristmasBox;
    this.llChristmasBox = llChristmasBox;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing container, so a null parent fails here with
    // the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become children of
    // parent itself.
    inflater.inflate(R.layout.christmas_box_view, parent);
    // The parent is bound rather than the inflated view because the inflated children now sit
    // directly under it.
    return bind(parent);
  }

  @NonNull
  public static ChristmasBoxViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivChristmasBox;
      ImageView ivChristmasBox = ViewBindings.findChildViewById(rootView, id);
      if (ivChristmasBox == null) {
        break missingId;
      }

      id = R.id.ll_christmas_box;
      FrameLayout llChristmasBox = ViewBindings.findChildViewById(rootView, id);
      if (llChristmasBox == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new ChristmasBoxViewBinding(rootView, ivChristmasBox, llChristmasBox, tvCount);
    }
    // The id left by the failed lookup, such as tv_count when the first two views are found, is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
