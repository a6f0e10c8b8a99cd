/*
 * Binds the item_renvolix_emoji layout: a TextView and an ImageView found by id under the root.
 * Both inflate overloads lead to bind, which looks up the text view first and then the image. bind
 * throws NullPointerException naming the first id that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binds R.layout.item_renvolix_emoji, whose root is a LinearLayout. getRoot() returns that
 * narrower type.
 */
public final class ItemRenvolixEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView karaEmojiExpression;

  @NonNull
  public final ImageView karaEmojiImg;

  private ItemRenvolixEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView karaEmojiExpression, @NonNull ImageView karaEmojiImg) {
    this.rootView = rootView;
    this.karaEmojiExpression = karaEmojiExpression;
    this.karaEmojiImg = karaEmojiImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenvolixEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenvolixEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the inflated root, not parent, comes back.
    // Attaching is then done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_renvolix_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenvolixEmojiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.kara_emoji_expression;
      TextView karaEmojiExpression = ViewBindings.findChildViewById(rootView, id);
      if (karaEmojiExpression == null) {
        break missingId;
      }

      id = R.id.kara_emoji_img;
      ImageView karaEmojiImg = ViewBindings.findChildViewById(rootView, id);
      if (karaEmojiImg == null) {
        break missingId;
      }

      // Reached once both children exist. rootView is cast to LinearLayout, so any other root
      // class throws ClassCastException here.
      return new ItemRenvolixEmojiBinding((LinearLayout) rootView, karaEmojiExpression,
          karaEmojiImg);
    }
    // If only kara_emoji_img is missing, the first lookup succeeds and id is left at
    // R.id.kara_emoji_img, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
