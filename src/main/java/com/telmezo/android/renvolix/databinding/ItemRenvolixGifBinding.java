/*
 * Wraps the single kara_gif image view of the item_renvolix_gif layout and keeps the root typed as
 * GifPreviewFrameLayout, so callers of getRoot need no cast. inflate builds the tree and passes it
 * to bind, which throws a NullPointerException naming kara_gif when that child is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.karaemoji.view.GifPreviewFrameLayout;

/**
 * Binding for R.layout.item_renvolix_gif. karaGif is never null once bind() returns.
 */
public final class ItemRenvolixGifBinding implements ViewBinding {
  @NonNull
  private final GifPreviewFrameLayout rootView;

  @NonNull
  public final ImageView karaGif;

  private ItemRenvolixGifBinding(@NonNull GifPreviewFrameLayout rootView,
      @NonNull ImageView karaGif) {
    this.rootView = rootView;
    this.karaGif = karaGif;
  }

  @Override
  @NonNull
  public GifPreviewFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenvolixGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenvolixGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout root itself for bind; the addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.item_renvolix_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenvolixGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kara_gif;
      ImageView karaGif = ViewBindings.findChildViewById(rootView, id);
      if (karaGif == null) {
        break missingId;
      }

      // Assumes the layout root is a GifPreviewFrameLayout; any other root throws
      // ClassCastException.
      return new ItemRenvolixGifBinding((GifPreviewFrameLayout) rootView, karaGif);
    }
    // With only one lookup, id here is always kara_gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
