/*
 * Binds the layout_headset_text_container layout to typed fields, so callers can use its views
 * without looking each one up. Both inflate overloads build the view tree and pass it to bind.
 * bind finds the one required TextView, casts the root to HintBubbleView and stores both. The root
 * is reachable in two ways, through getRoot() and through layoutHeadsetText.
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
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutHeadsetTextContainerBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView itemTitleText;

  /**
   * Same object as rootView, because bind takes it from the cast root and not from a child lookup.
   */
  @NonNull
  public final HintBubbleView layoutHeadsetText;

  private LayoutHeadsetTextContainerBinding(@NonNull HintBubbleView rootView,
      @NonNull TextView itemTitleText, @NonNull HintBubbleView layoutHeadsetText) {
    this.rootView = rootView;
    this.itemTitleText = itemTitleText;
    this.layoutHeadsetText = layoutHeadsetText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadsetTextContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadsetTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The view is
    // attached by addView afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_headset_text_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadsetTextContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_title_text;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      HintBubbleView layoutHeadsetText = (HintBubbleView) rootView;

      return new LayoutHeadsetTextContainerBinding((HintBubbleView) rootView, itemTitleText,
          layoutHeadsetText);
    }
    // Reached only through the break, with id still set to item_title_text, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
