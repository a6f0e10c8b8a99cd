/*
 * Binds a layout whose RelativeLayout root contains two ImageViews and a TextView, all found by
 * ID, with the root doubling as layoutMvLevelItemGift. inflate hands the new root to bind. bind
 * either returns a binding holding all four views or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubItemMvLevelGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemMvLevelGiftTip;

  @NonNull
  public final ImageView imgMvLevelItemGift;

  /**
   * This field aliases the root view; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout layoutMvLevelItemGift;

  @NonNull
  public final TextView txtItemMvLevelGift;

  private ViewStubItemMvLevelGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemMvLevelGiftTip, @NonNull ImageView imgMvLevelItemGift,
      @NonNull RelativeLayout layoutMvLevelItemGift, @NonNull TextView txtItemMvLevelGift) {
    this.rootView = rootView;
    this.imgItemMvLevelGiftTip = imgItemMvLevelGiftTip;
    this.imgMvLevelItemGift = imgMvLevelItemGift;
    this.layoutMvLevelItemGift = layoutMvLevelItemGift;
    this.txtItemMvLevelGift = txtItemMvLevelGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubItemMvLevelGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubItemMvLevelGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is the RelativeLayout root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_stub_item_mv_level_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubItemMvLevelGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgItemMvLevelGiftTip, then imgMvLevelItemGift, then txtItemMvLevelGift, and a
    // break leaves id at the ID that failed.
    missingId: {
      id = R.id.imgItemMvLevelGiftTip;
      ImageView imgItemMvLevelGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (imgItemMvLevelGiftTip == null) {
        break missingId;
      }

      id = R.id.imgMvLevelItemGift;
      ImageView imgMvLevelItemGift = ViewBindings.findChildViewById(rootView, id);
      if (imgMvLevelItemGift == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after both image views were found. If an image view is missing,
      // the NullPointerException comes first.
      RelativeLayout layoutMvLevelItemGift = (RelativeLayout) rootView;

      id = R.id.txtItemMvLevelGift;
      TextView txtItemMvLevelGift = ViewBindings.findChildViewById(rootView, id);
      if (txtItemMvLevelGift == null) {
        break missingId;
      }

      return new ViewStubItemMvLevelGiftBinding((RelativeLayout) rootView, imgItemMvLevelGiftTip,
          imgMvLevelItemGift, layoutMvLevelItemGift, txtItemMvLevelGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
