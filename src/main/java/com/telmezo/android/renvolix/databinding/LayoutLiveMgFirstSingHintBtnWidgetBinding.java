/*
 * Binds the single hint TextView of a layout whose root is a LiveMGFirstSingHintWidget. Each
 * inflate overload inflates the layout without attaching it, adds it to the parent only when
 * asked, then passes it to bind, which looks up hint_text and throws a NullPointerException naming
 * that id if the view is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGFirstSingHintWidget;

public final class LayoutLiveMgFirstSingHintBtnWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGFirstSingHintWidget rootView;

  @NonNull
  public final TextView hintText;

  private LayoutLiveMgFirstSingHintBtnWidgetBinding(@NonNull LiveMGFirstSingHintWidget rootView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LiveMGFirstSingHintWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgFirstSingHintBtnWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgFirstSingHintBtnWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_live_mg_first_sing_hint_btn_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgFirstSingHintBtnWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // With a single lookup, a failure always reports hint_text.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the root to be a LiveMGFirstSingHintWidget; another root type throws
      // ClassCastException here.
      return new LayoutLiveMgFirstSingHintBtnWidgetBinding((LiveMGFirstSingHintWidget) rootView,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
