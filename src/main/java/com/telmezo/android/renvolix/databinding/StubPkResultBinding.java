/*
 * Wraps an inflated stub_pk_result layout, exposing its FrameLayout root and an AnimView child
 * from the animplayer library. inflate builds the tree and calls bind, and bind builds the binding
 * only when the AnimView is found, so pkResultVap is never null.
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
import com.tencent.qgame.animplayer.AnimView;

/**
 * A view binding for {@code stub_pk_result.xml}
 */
public final class StubPkResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the AnimView found by bind, which is the only child this binding exposes.
   */
  @NonNull
  public final AnimView pkResultVap;

  private StubPkResultBinding(@NonNull FrameLayout rootView, @NonNull AnimView pkResultVap) {
    this.rootView = rootView;
    this.pkResultVap = pkResultVap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static StubPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labeled-block pattern as the multi-view bindings, with a single lookup. A
   * missing pk_result_vap breaks to the error path, which names that id.
   */
  @NonNull
  public static StubPkResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pk_result_vap;
      AnimView pkResultVap = ViewBindings.findChildViewById(rootView, id);
      if (pkResultVap == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; anything else throws ClassCastException.
      return new StubPkResultBinding((FrameLayout) rootView, pkResultVap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
