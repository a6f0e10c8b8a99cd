/*
 * Binds the include_feed_singer_info layout: a ConstraintLayout holding two divider views and
 * three label texts. Every inflate path ends in bind, which looks up the five children by id and
 * fails on the first one that is absent. The root is exposed twice, once through getRoot and once
 * as singerInfoContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeFeedSingerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView itemLabel0;

  @NonNull
  public final TextView itemLabel1;

  @NonNull
  public final TextView itemLabel2;

  /**
   * This is the same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout singerInfoContainer;

  private IncludeFeedSingerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView itemLabel0,
      @NonNull TextView itemLabel1, @NonNull TextView itemLabel2,
      @NonNull ConstraintLayout singerInfoContainer) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.itemLabel0 = itemLabel0;
    this.itemLabel1 = itemLabel1;
    this.itemLabel2 = itemLabel2;
    this.singerInfoContainer = singerInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeedSingerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFeedSingerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_feed_singer_info, parent, false);
    // parent must be non-null here. The root is added only after inflation, so the inflater itself
    // never attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFeedSingerInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider_1, divider_2, item_label_0, item_label_1, item_label_2. On
    // the first null, id still holds that id, so if item_label_1 is absent the error names
    // item_label_1 even when item_label_2 is also missing.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.item_label_0;
      TextView itemLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel0 == null) {
        break missingId;
      }

      id = R.id.item_label_1;
      TextView itemLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel1 == null) {
        break missingId;
      }

      id = R.id.item_label_2;
      TextView itemLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel2 == null) {
        break missingId;
      }

      // The root itself is the container; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout singerInfoContainer = (ConstraintLayout) rootView;

      return new IncludeFeedSingerInfoBinding((ConstraintLayout) rootView, divider1, divider2,
          itemLabel0, itemLabel1, itemLabel2, singerInfoContainer);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
