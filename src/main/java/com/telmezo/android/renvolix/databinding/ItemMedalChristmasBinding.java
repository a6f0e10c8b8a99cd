/*
 * Binds a single-child item layout whose root is a LinearLayout holding one required TextView.
 * Either inflate overload creates the root and passes it to bind, which throws if the text view
 * cannot be found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMedalChristmasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChristmasMedalText;

  private ItemMedalChristmasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChristmasMedalText) {
    this.rootView = rootView;
    this.itemChristmasMedalText = itemChristmasMedalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the LinearLayout item root is what gets bound; when a parent is
    // given it only supplies layout params.
    View root = inflater.inflate(2131559767, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalChristmasBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The only lookup, so any failure reported below always names this id.
      id = 2131366146;
      TextView itemChristmasMedalText = ViewBindings.findChildViewById(rootView, id);
      if (itemChristmasMedalText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ItemMedalChristmasBinding((LinearLayout) rootView, itemChristmasMedalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
