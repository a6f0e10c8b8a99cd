/*
 * Gives typed access to a skip-end hint layout: a RelativeLayout holding an icon ImageView and a
 * HintBubbleView for the text. bind takes the root itself as singSkipEndHintContainer. It looks up
 * the other two children by id and throws on the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

/**
 * A view binding class for the layout {@code layout/layout_sing_skip_end_hint_container}.
 */
public final class LayoutSingSkipEndHintContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, so changing it, for example its visibility, affects the whole
   * layout.
   */
  @NonNull
  public final RelativeLayout singSkipEndHintContainer;

  @NonNull
  public final ImageView singSkipEndHintIcon;

  @NonNull
  public final HintBubbleView singSkipEndHintText;

  private LayoutSingSkipEndHintContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout singSkipEndHintContainer, @NonNull ImageView singSkipEndHintIcon,
      @NonNull HintBubbleView singSkipEndHintText) {
    this.rootView = rootView;
    this.singSkipEndHintContainer = singSkipEndHintContainer;
    this.singSkipEndHintIcon = singSkipEndHintIcon;
    this.singSkipEndHintText = singSkipEndHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingSkipEndHintContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingSkipEndHintContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps inflate returning the layout root while the parent
    // still shapes its layout params. addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_sing_skip_end_hint_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingSkipEndHintContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before id is set, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child is checked. id needs no initial value: it is read only
      // after a break, and every break follows an assignment.
      RelativeLayout singSkipEndHintContainer = (RelativeLayout) rootView;

      id = R.id.sing_skip_end_hint_icon;
      ImageView singSkipEndHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (singSkipEndHintIcon == null) {
        break missingId;
      }

      id = R.id.sing_skip_end_hint_text;
      HintBubbleView singSkipEndHintText = ViewBindings.findChildViewById(rootView, id);
      if (singSkipEndHintText == null) {
        break missingId;
      }

      return new LayoutSingSkipEndHintContainerBinding((RelativeLayout) rootView,
          singSkipEndHintContainer, singSkipEndHintIcon, singSkipEndHintText);
    }
    // The icon is looked up first, so an absent icon is reported ahead of an absent text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
