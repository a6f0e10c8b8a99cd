/*
 * Binds the dialog_gift_push layout's RelativeLayout root to five required children: a Space, two
 * title and description TextViews, a gift TextView and a RoundCornerImageView. inflate produces
 * the tree and passes it to bind. bind resolves the children in declaration order and builds the
 * binding with the private constructor. The first missing child stops the process with
 * NullPointerException naming its ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogGiftPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Space bound by ID. Because bind requires it, removing it from the layout makes every bind of
   * this dialog fail.
   */
  @NonNull
  public final Space bottom;

  @NonNull
  public final TextView btnGift;

  /**
   * Typed as RoundCornerImageView, so a plain ImageView carrying the icon ID fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogGiftPushBinding(@NonNull RelativeLayout rootView, @NonNull Space bottom,
      @NonNull TextView btnGift, @NonNull RoundCornerImageView icon, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnGift = btnGift;
    this.icon = icon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. Any attaching is done explicitly
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPushBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The break leaves id set to the first ID that findChildViewById could not resolve. For
    // example, if tv_desc is missing, id is R.id.tv_desc, and tv_title is never looked up.
    missingId: {
      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast still requires the layout root to be
      // a RelativeLayout.
      return new DialogGiftPushBinding((RelativeLayout) rootView, bottom, btnGift, icon, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
