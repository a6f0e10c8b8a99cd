/*
 * Gives typed references to the four views of the playback_book_need_buy layout: a title text, a
 * button text, a content text and a back image. inflate adds the layout's views into the given
 * parent and binds against that parent as root. bind checks the four IDs in declaration order and
 * throws a NullPointerException naming the first absent one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PlaybackBookNeedBuyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView needBuyBackLandscapeTitle;

  @NonNull
  public final TextView needBuyBtn;

  @NonNull
  public final TextView needBuyContent;

  @NonNull
  public final ImageView needBuyLandscapeBack;

  private PlaybackBookNeedBuyBinding(@NonNull View rootView,
      @NonNull TextView needBuyBackLandscapeTitle, @NonNull TextView needBuyBtn,
      @NonNull TextView needBuyContent, @NonNull ImageView needBuyLandscapeBack) {
    this.rootView = rootView;
    this.needBuyBackLandscapeTitle = needBuyBackLandscapeTitle;
    this.needBuyBtn = needBuyBtn;
    this.needBuyContent = needBuyContent;
    this.needBuyLandscapeBack = needBuyLandscapeBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBookNeedBuyBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves the failing ID here for the message below.
    int id;
    missingId: {
      id = R.id.need_buy_back_landscape_title;
      TextView needBuyBackLandscapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (needBuyBackLandscapeTitle == null) {
        break missingId;
      }

      id = R.id.need_buy_btn;
      TextView needBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (needBuyBtn == null) {
        break missingId;
      }

      id = R.id.need_buy_content;
      TextView needBuyContent = ViewBindings.findChildViewById(rootView, id);
      if (needBuyContent == null) {
        break missingId;
      }

      id = R.id.need_buy_landscape_back;
      ImageView needBuyLandscapeBack = ViewBindings.findChildViewById(rootView, id);
      if (needBuyLandscapeBack == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new PlaybackBookNeedBuyBinding(rootView, needBuyBackLandscapeTitle, needBuyBtn,
          needBuyContent, needBuyLandscapeBack);
    }
    // Example: if the title is found but need_buy_btn is missing, id holds R.id.need_buy_btn and
    // the exception names <package>:id/need_buy_btn; need_buy_content and need_buy_landscape_back
    // are then not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackBookNeedBuyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, which then acts as root for the lookups.
    inflater.inflate(R.layout.playback_book_need_buy, parent);
    return bind(parent);
  }
}
