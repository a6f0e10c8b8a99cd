/*
 * Binds the item_ktv_tag_add layout, whose only required child is the gradient text view tagTv.
 * inflate builds the layout and passes its root to bind, and bind throws a NullPointerException
 * naming the id if tag_tv is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

public final class ItemKtvTagAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KaraGradientTextView tagTv;

  private ItemKtvTagAddBinding(@NonNull FrameLayout rootView, @NonNull KaraGradientTextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root; attachToParent
    // then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_ktv_tag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvTagAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_tv;
      KaraGradientTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ItemKtvTagAddBinding((FrameLayout) rootView, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
