/*
 * Binds popup_gif_preview, a FrameLayout root with one required ImageView, gif_preview. inflate
 * builds the tree and bind looks up that child. bind returns a holder only when the child exists;
 * otherwise it throws NullPointerException naming the id.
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

public final class PopupGifPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gifPreview;

  private PopupGifPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView gifPreview) {
    this.rootView = rootView;
    this.gifPreview = gifPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGifPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGifPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_gif_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGifPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With one lookup the block has a single exit by break, which leaves id set to gif_preview for
    // the message.
    missingId: {
      id = R.id.gif_preview;
      ImageView gifPreview = ViewBindings.findChildViewById(rootView, id);
      if (gifPreview == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after gif_preview is found, so a wrong root type throws
      // ClassCastException here.
      return new PopupGifPreviewBinding((FrameLayout) rootView, gifPreview);
    }
    // The numeric id is turned into its package:type/entry name; an unresolvable id would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
