/*
 * Binds the hint TextView of a layout whose root is a LiveMGSingEndHintWidget. The inflate
 * overloads inflate the layout without attaching, add it to the parent only when asked, and pass
 * it to bind, which requires a child with id hint_text and throws a NullPointerException naming
 * that id when it is absent.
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
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGSingEndHintWidget;

public final class LayoutLiveMgSingEndHintBtnWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGSingEndHintWidget rootView;

  @NonNull
  public final TextView hintText;

  private LayoutLiveMgSingEndHintBtnWidgetBinding(@NonNull LiveMGSingEndHintWidget rootView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LiveMGSingEndHintWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgSingEndHintBtnWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgSingEndHintBtnWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate addView call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_mg_sing_end_hint_btn_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgSingEndHintBtnWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Only one lookup, so hint_text is the only id a failure can report.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a LiveMGSingEndHintWidget or the cast throws ClassCastException.
      return new LayoutLiveMgSingEndHintBtnWidgetBinding((LiveMGSingEndHintWidget) rootView,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
