/*
 * Binds the item_simplest_tag layout: a FrameLayout root holding one TextView, txtItemTag, which
 * bind finds by id and which inflate reaches through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSimplestTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtItemTag;

  private ItemSimplestTagBinding(@NonNull FrameLayout rootView, @NonNull TextView txtItemTag) {
    this.rootView = rootView;
    this.txtItemTag = txtItemTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimplestTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimplestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simplest_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimplestTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.txtItemTag when the break runs, so the error
      // always names that view.
      id = R.id.txtItemTag;
      TextView txtItemTag = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTag == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; finding the child does not guarantee that.
      return new ItemSimplestTagBinding((FrameLayout) rootView, txtItemTag);
    }
    // The message uses the resource name rather than the raw int so it stays readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
