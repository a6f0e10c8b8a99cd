/*
 * Holds the views of one beauty filter item. inflate builds the layout resource and passes its
 * root to bind, which finds five required children by id in a fixed order. If any of them is
 * missing, bind throws with its resource name; otherwise every field is set to a non-null view.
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
 * A view binding for {@code item_beauty_filter_layout.xml}
 */
public final class ItemBeautyFilterLayoutBinding implements ViewBinding {
  /**
   * This is the root bind received, cast to FrameLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemBeautyFilterDownload;

  @NonNull
  public final ImageView itemBeautyFilterIv;

  @NonNull
  public final View itemBeautyFilterSelectedBg;

  @NonNull
  public final ImageView itemBeautyFilterSelectedIv;

  @NonNull
  public final TextView itemBeautyFilterTv;

  /**
   * Only bind calls this, and only after all five lookups have succeeded.
   */
  private ItemBeautyFilterLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemBeautyFilterDownload, @NonNull ImageView itemBeautyFilterIv, @NonNull View itemBeautyFilterSelectedBg, @NonNull ImageView itemBeautyFilterSelectedIv, @NonNull TextView itemBeautyFilterTv) {
    this.rootView = rootView;
    this.itemBeautyFilterDownload = itemBeautyFilterDownload;
    this.itemBeautyFilterIv = itemBeautyFilterIv;
    this.itemBeautyFilterSelectedBg = itemBeautyFilterSelectedBg;
    this.itemBeautyFilterSelectedIv = itemBeautyFilterSelectedIv;
    this.itemBeautyFilterTv = itemBeautyFilterTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the new root rather than the parent;
    // attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.item_beauty_filter_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.item_beauty_filter_download;
      ImageView itemBeautyFilterDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyFilterDownload == null) {
        break missingId;
      }

      id = R.id.item_beauty_filter_iv;
      ImageView itemBeautyFilterIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyFilterIv == null) {
        break missingId;
      }

      id = R.id.item_beauty_filter_selected_bg;
      View itemBeautyFilterSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyFilterSelectedBg == null) {
        break missingId;
      }

      id = R.id.item_beauty_filter_selected_iv;
      ImageView itemBeautyFilterSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyFilterSelectedIv == null) {
        break missingId;
      }

      id = R.id.item_beauty_filter_tv;
      TextView itemBeautyFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyFilterTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemBeautyFilterLayoutBinding((FrameLayout) rootView, itemBeautyFilterDownload, itemBeautyFilterIv, itemBeautyFilterSelectedBg, itemBeautyFilterSelectedIv, itemBeautyFilterTv);
    }
    // For example, if only item_beauty_filter_tv is missing, the first four lookups succeed, the
    // fifth breaks out, and the exception names item_beauty_filter_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
