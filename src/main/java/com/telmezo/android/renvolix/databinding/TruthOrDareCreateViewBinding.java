/*
 * Wraps the inflated create view layout: a FrameLayout root holding a plain View, a Button and an
 * ImageView, each looked up once in bind and kept in a public final field. Both inflate overloads
 * end in bind, which can also be called on a root that was inflated elsewhere.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_create_view.xml}
 */
public final class TruthOrDareCreateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View truthOrDareCreateAudience;

  @NonNull
  public final Button truthOrDareCreateBtn;

  @NonNull
  public final ImageView truthOrDareCreateIv;

  private TruthOrDareCreateViewBinding(@NonNull FrameLayout rootView, @NonNull View truthOrDareCreateAudience, @NonNull Button truthOrDareCreateBtn, @NonNull ImageView truthOrDareCreateIv) {
    this.rootView = rootView;
    this.truthOrDareCreateAudience = truthOrDareCreateAudience;
    this.truthOrDareCreateBtn = truthOrDareCreateBtn;
    this.truthOrDareCreateIv = truthOrDareCreateIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passes, so inflate returns the layout root
    // rather than parent; adding to the parent is done by hand just below, and bind still gets the
    // right view.
    View root = inflater.inflate(R.layout.truth_or_dare_create_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareCreateViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in this order and stop at the first miss, so if the button and the
    // image are both absent the error names truth_or_dare_create_btn.
    missingId: {
      id = R.id.truth_or_dare_create_audience;
      View truthOrDareCreateAudience = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareCreateAudience == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_create_btn;
      Button truthOrDareCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareCreateBtn == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_create_iv;
      ImageView truthOrDareCreateIv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareCreateIv == null) {
        break missingId;
      }

      return new TruthOrDareCreateViewBinding((FrameLayout) rootView, truthOrDareCreateAudience, truthOrDareCreateBtn, truthOrDareCreateIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
