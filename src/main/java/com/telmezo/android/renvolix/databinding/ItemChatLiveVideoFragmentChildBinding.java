/*
 * Binds one inflated layout whose root is a ConstraintLayout to typed fields for its five required
 * children. inflate creates the tree and delegates to bind, which checks the children in field
 * order and stops at the first one missing. One of the ids comes from a resource class in another
 * package, while the rest are literals.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.R;

/**
 * Each public final field is set once by the private constructor, so a binding never holds a null
 * view.
 */
public final class ItemChatLiveVideoFragmentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  private ItemChatLiveVideoFragmentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivCover, @NonNull View splitLine, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.splitLine = splitLine;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLiveVideoFragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and without attaching it, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLiveVideoFragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(2131559447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLiveVideoFragmentChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups search below rootView, so a view whose id is carried only by the root itself counts
    // as missing.
    missingId: {
      id = 2131367092;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131371914;
      // Held as a plain View, so any view class with this id satisfies the lookup.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = 2131373293;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This id is taken from the com.telmezo.basic R class, not a literal. The layout's view has
      // to use that same id for the lookup to succeed.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131373404;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemChatLiveVideoFragmentChildBinding((ConstraintLayout) rootView, ivCover,
          splitLine, tvDate, tvName, tvPreview);
    }
    // id still holds the value of the lookup that broke out, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
