/*
 * Binds the adapter_chorus_ai layout, a RelativeLayout root with two child image views, into a
 * holder with direct fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the avatar view and then the selector view by id, and throws naming the first one
 * that is absent.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class AdapterChorusAiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView itemChorusAiAvatarImg;

  @NonNull
  public final ImageView itemChorusAiSelectorImg;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private AdapterChorusAiBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemChorusAiAvatarImg,
      @NonNull ImageView itemChorusAiSelectorImg) {
    this.rootView = rootView;
    this.itemChorusAiAvatarImg = itemChorusAiAvatarImg;
    this.itemChorusAiSelectorImg = itemChorusAiSelectorImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChorusAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChorusAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs; parent
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_chorus_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChorusAiBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.item_chorus_ai_avatar_img;
      // The result is cast to RoundCornerImageView on assignment, so a view of another class under
      // this id raises ClassCastException instead of the missing-view exception.
      RoundCornerImageView itemChorusAiAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChorusAiAvatarImg == null) {
        break missingId;
      }

      id = R.id.item_chorus_ai_selector_img;
      ImageView itemChorusAiSelectorImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChorusAiSelectorImg == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type could raise a ClassCastException.
      return new AdapterChorusAiBinding((RelativeLayout) rootView, itemChorusAiAvatarImg,
          itemChorusAiSelectorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
