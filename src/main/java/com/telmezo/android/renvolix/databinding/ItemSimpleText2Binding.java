/*
 * Binds the item_simple_text2 layout, whose root is itself the TextView of interest, so
 * listItemTxt and getRoot refer to one view and bind does no child lookup.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemSimpleText2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemTxt;

  private ItemSimpleText2Binding(@NonNull TextView rootView, @NonNull TextView listItemTxt) {
    this.rootView = rootView;
    this.listItemTxt = listItemTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleText2Binding bind(@NonNull View rootView) {
    // Without an id search, a null root is the only case turned into a named NullPointerException;
    // a root that is not a TextView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root come from this single cast, so text set through either changes the
    // same view.
    TextView listItemTxt = (TextView) rootView;

    return new ItemSimpleText2Binding((TextView) rootView, listItemTxt);
  }
}
