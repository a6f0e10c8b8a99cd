/*
 * Holds typed references to the three required children of the item_ktv_tag layout: a rounded
 * container, a gradient text view and an image view. Both inflate methods end in bind. bind checks
 * the children in the order container, text, light image and throws a NullPointerException naming
 * the first one missing, so all fields are non-null once the binding is built.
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
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;

public final class ItemKtvTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundConstraintLayout itemKtvActivityTagContainer;

  @NonNull
  public final KaraGradientTextView itemKtvActivityTagText;

  @NonNull
  public final ImageView ivLight;

  private ItemKtvTagBinding(@NonNull FrameLayout rootView,
      @NonNull RoundConstraintLayout itemKtvActivityTagContainer,
      @NonNull KaraGradientTextView itemKtvActivityTagText, @NonNull ImageView ivLight) {
    this.rootView = rootView;
    this.itemKtvActivityTagContainer = itemKtvActivityTagContainer;
    this.itemKtvActivityTagText = itemKtvActivityTagText;
    this.ivLight = ivLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the item's root rather than parent; the optional
    // add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ktv_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvTagBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.item_ktv_activity_tag_container;
      RoundConstraintLayout itemKtvActivityTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemKtvActivityTagContainer == null) {
        break missingId;
      }

      id = R.id.item_ktv_activity_tag_text;
      KaraGradientTextView itemKtvActivityTagText = ViewBindings.findChildViewById(rootView, id);
      if (itemKtvActivityTagText == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout root to be that type; otherwise the cast throws
      // a ClassCastException.
      return new ItemKtvTagBinding((FrameLayout) rootView, itemKtvActivityTagContainer,
          itemKtvActivityTagText, ivLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with iv_light absent, id is R.id.iv_light here and the message ends with that
    // view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
