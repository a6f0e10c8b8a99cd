/*
 * Wraps the classificaiton_item layout, a FrameLayout root holding one TextView exposed as
 * tvClassificationText. Both inflate forms end in bind, which throws if that TextView is absent.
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

public final class ClassificaitonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClassificationText;

  private ClassificaitonItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvClassificationText) {
    this.rootView = rootView;
    this.tvClassificationText = tvClassificationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificaitonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificaitonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach; attaching is done by addView
    // only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.classificaiton_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificaitonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // With a single required child, the block can only be left with id set to
    // tv_classification_text.
    missingId: {
      id = R.id.tv_classification_text;
      TextView tvClassificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificationText == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new ClassificaitonItemBinding((FrameLayout) rootView, tvClassificationText);
    }
    // The resource name, not the raw integer, goes into the exception so the missing entry is
    // identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
