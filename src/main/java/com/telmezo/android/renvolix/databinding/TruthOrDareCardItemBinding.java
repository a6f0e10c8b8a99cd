/*
 * Wraps the inflated card item layout, a FrameLayout root holding one ImageView, and gives typed
 * access to that view; every instance comes from bind, which both inflate overloads end in.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_card_item.xml}
 */
public final class TruthOrDareCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView truthCardItemIv;

  private TruthOrDareCardItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView truthCardItemIv) {
    this.rootView = rootView;
    this.truthCardItemIv = truthCardItemIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters;
    // attaching, when asked, happens on the next line, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.truth_or_dare_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareCardItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves this block with id still set to the missing view's id,
    // and the code after the block turns it into a NullPointerException whose message ends in, for
    // example, :id/truth_card_item_iv.
    missingId: {
      id = R.id.truth_card_item_iv;
      ImageView truthCardItemIv = ViewBindings.findChildViewById(rootView, id);
      if (truthCardItemIv == null) {
        break missingId;
      }

      return new TruthOrDareCardItemBinding((FrameLayout) rootView, truthCardItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
