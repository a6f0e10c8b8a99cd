/*
 * Inflates the item_song_effect layout, or wraps an existing one, and binds its LinearLayout root
 * and two required children, a RoundCornerImageView and a TextView, to final fields. bind throws
 * for whichever id it finds absent first.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView text;

  private ItemSongEffectBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongEffectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The ids image and text are generic, and findChildViewById takes the first descendant with
      // the id in depth-first child order. A nested view reusing either id may therefore be the
      // one bound.
      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemSongEffectBinding((LinearLayout) rootView, image, text);
    }
    // If only text is missing, image was found first, so id holds R.id.text and the name ends in
    // ":id/text".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps both fields non-null in every returned
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
