/*
 * Binds the v2 headset text layout to typed fields. Either inflate overload creates the view tree
 * and passes it to bind. bind requires a TextView with ID item_title_text under a HintBubbleView
 * root, and stores the root as both getRoot() and layoutHeadsetText. The field set and the lookup
 * match the first headset binding, so code written against one reads the same against the other.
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

public final class LayoutHeadsetTextContainerV2Binding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView itemTitleText;

  /**
   * The root itself, taken by casting in bind. A root of any other class raises ClassCastException
   * there.
   */
  @NonNull
  public final HintBubbleView layoutHeadsetText;

  private LayoutHeadsetTextContainerV2Binding(@NonNull HintBubbleView rootView,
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
  public static LayoutHeadsetTextContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadsetTextContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below is the only place the view joins parent.
    // Passing true with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.layout_headset_text_container_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadsetTextContainerV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_title_text;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      HintBubbleView layoutHeadsetText = (HintBubbleView) rootView;

      return new LayoutHeadsetTextContainerV2Binding((HintBubbleView) rootView, itemTitleText,
          layoutHeadsetText);
    }
    // id holds the ID of the lookup that failed. Since only item_title_text is checked, that is
    // the only name this message can show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
