/*
 * Holds the views of one beauty sticker item: inflate creates the layout and bind finds its three
 * required children by id, throwing with the name of the first one missing.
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

/**
 * A view binding for {@code item_beauty_sticker_layout.xml}
 */
public final class ItemBeautyStickerLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind, stored as a FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemBeautyStickerDownload;

  @NonNull
  public final ImageView itemBeautyStickerIv;

  @NonNull
  public final View itemBeautyStickerSelected;

  /**
   * Reached only through bind, once all three children have been found.
   */
  private ItemBeautyStickerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemBeautyStickerDownload, @NonNull ImageView itemBeautyStickerIv, @NonNull View itemBeautyStickerSelected) {
    this.rootView = rootView;
    this.itemBeautyStickerDownload = itemBeautyStickerDownload;
    this.itemBeautyStickerIv = itemBeautyStickerIv;
    this.itemBeautyStickerSelected = itemBeautyStickerSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyStickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, which bind needs; the parent is used only
    // for layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.item_beauty_sticker_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyStickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is written before each lookup, a break leaves it holding the id that failed.
    missingId: {
      id = R.id.item_beauty_sticker_download;
      ImageView itemBeautyStickerDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyStickerDownload == null) {
        break missingId;
      }

      id = R.id.item_beauty_sticker_iv;
      ImageView itemBeautyStickerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyStickerIv == null) {
        break missingId;
      }

      id = R.id.item_beauty_sticker_selected;
      View itemBeautyStickerSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyStickerSelected == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException.
      return new ItemBeautyStickerLayoutBinding((FrameLayout) rootView, itemBeautyStickerDownload, itemBeautyStickerIv, itemBeautyStickerSelected);
    }
    // For example, if item_beauty_sticker_download is missing, the very first lookup breaks out,
    // no other lookup runs, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
