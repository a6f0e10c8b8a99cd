/*
 * Binds a chorus item layout whose root is a LinearLayout holding an animation view, a rounded
 * avatar image and a name text. inflate always builds a detached root first and adds it to a
 * parent only on request. bind then resolves the three child views in a fixed order and throws on
 * the first one it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutItemAiChorusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView itemAiChorusAnim;

  @NonNull
  public final RoundCornerImageView itemAiChorusAvatar;

  @NonNull
  public final TextView itemAiChorusName;

  private LayoutItemAiChorusBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView itemAiChorusAnim,
      @NonNull RoundCornerImageView itemAiChorusAvatar, @NonNull TextView itemAiChorusName) {
    this.rootView = rootView;
    this.itemAiChorusAnim = itemAiChorusAnim;
    this.itemAiChorusAvatar = itemAiChorusAvatar;
    this.itemAiChorusName = itemAiChorusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAiChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAiChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view; attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_item_ai_chorus, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAiChorusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    // Lookups run animation, then avatar, then name; the first null stops the rest, and id names
    // that view in the exception.
    missingId: {
      id = R.id.item_ai_chorus_anim;
      LottieAnimationView itemAiChorusAnim = ViewBindings.findChildViewById(rootView, id);
      if (itemAiChorusAnim == null) {
        break missingId;
      }

      id = R.id.item_ai_chorus_avatar;
      RoundCornerImageView itemAiChorusAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAiChorusAvatar == null) {
        break missingId;
      }

      id = R.id.item_ai_chorus_name;
      TextView itemAiChorusName = ViewBindings.findChildViewById(rootView, id);
      if (itemAiChorusName == null) {
        break missingId;
      }

      // The cast comes only after all three lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new LayoutItemAiChorusBinding((LinearLayout) rootView, itemAiChorusAnim,
          itemAiChorusAvatar, itemAiChorusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
