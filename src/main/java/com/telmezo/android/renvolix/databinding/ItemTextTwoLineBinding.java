/*
 * Binds the item_text_two_line layout, a LinearLayout root with two required TextViews, text_key
 * and text_value; inflate creates the tree, and bind checks both children before building the
 * binding.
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

import com.telmezo.android.renvolix.R;

public final class ItemTextTwoLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textKey;

  @NonNull
  public final TextView textValue;

  private ItemTextTwoLineBinding(@NonNull LinearLayout rootView, @NonNull TextView textKey,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textKey = textKey;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by addView only if requested, so the binding's root is
    // always the inflated LinearLayout; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_text_two_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTwoLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.text_key;
      TextView textKey = ViewBindings.findChildViewById(rootView, id);
      if (textKey == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Both TextViews were found; the cast still needs the top element to be a LinearLayout.
      return new ItemTextTwoLineBinding((LinearLayout) rootView, textKey, textValue);
    }
    // text_key is checked first, so when both children are missing the message names text_key;
    // text_value appears only when text_key exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
