/*
 * Holds the views of one beauty effect item. inflate builds the layout and hands its root to bind,
 * which looks up seven required children by id and stores them in final fields. The lookups run in
 * a fixed order and stop at the first id that is absent, throwing with that id's resource name, so
 * a returned binding never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code item_beauty_effect_layout.xml}
 */
public final class ItemBeautyEffectLayoutBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemBeautyEffectDownload;

  @NonNull
  public final ImageView itemBeautyEffectIv;

  @NonNull
  public final View itemBeautyEffectNoneBg;

  @NonNull
  public final View itemBeautyEffectSelectedBg;

  @NonNull
  public final ImageView itemBeautyEffectSelectedIv;

  @NonNull
  public final View itemBeautyEffectSelectedNoneBg;

  @NonNull
  public final TextView itemBeautyEffectTv;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ItemBeautyEffectLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemBeautyEffectDownload, @NonNull ImageView itemBeautyEffectIv, @NonNull View itemBeautyEffectNoneBg, @NonNull View itemBeautyEffectSelectedBg, @NonNull ImageView itemBeautyEffectSelectedIv, @NonNull View itemBeautyEffectSelectedNoneBg, @NonNull TextView itemBeautyEffectTv) {
    this.rootView = rootView;
    this.itemBeautyEffectDownload = itemBeautyEffectDownload;
    this.itemBeautyEffectIv = itemBeautyEffectIv;
    this.itemBeautyEffectNoneBg = itemBeautyEffectNoneBg;
    this.itemBeautyEffectSelectedBg = itemBeautyEffectSelectedBg;
    this.itemBeautyEffectSelectedIv = itemBeautyEffectSelectedIv;
    this.itemBeautyEffectSelectedNoneBg = itemBeautyEffectSelectedNoneBg;
    this.itemBeautyEffectTv = itemBeautyEffectTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params for
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root instead of the parent; the parent
    // is still passed so layout params are built for it.
    View root = inflater.inflate(R.layout.item_beauty_effect_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyEffectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a failed lookup breaks out of the block it still
    // holds the id of the missing view.
    missingId: {
      id = R.id.item_beauty_effect_download;
      ImageView itemBeautyEffectDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectDownload == null) {
        break missingId;
      }

      id = R.id.item_beauty_effect_iv;
      ImageView itemBeautyEffectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectIv == null) {
        break missingId;
      }

      id = R.id.item_beauty_effect_none_bg;
      View itemBeautyEffectNoneBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectNoneBg == null) {
        break missingId;
      }

      id = R.id.item_beauty_effect_selected_bg;
      View itemBeautyEffectSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectSelectedBg == null) {
        break missingId;
      }

      id = R.id.item_beauty_effect_selected_iv;
      ImageView itemBeautyEffectSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectSelectedIv == null) {
        break missingId;
      }

      id = R.id.item_beauty_effect_selected_none_bg;
      View itemBeautyEffectSelectedNoneBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectSelectedNoneBg == null) {
        break missingId;
      }

      id = R.id.item_beauty_effect_tv;
      TextView itemBeautyEffectTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyEffectTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemBeautyEffectLayoutBinding((FrameLayout) rootView, itemBeautyEffectDownload, itemBeautyEffectIv, itemBeautyEffectNoneBg, itemBeautyEffectSelectedBg, itemBeautyEffectSelectedIv, itemBeautyEffectSelectedNoneBg, itemBeautyEffectTv);
    }
    // For example, if item_beauty_effect_iv is absent, the first lookup succeeds and the second
    // returns null, and the message names item_beauty_effect_iv; the remaining five lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
