/*
 * Holds typed references to the eight children of a quick-comment gift item, which mixes platform
 * widgets with an SVGAImageView, an androidx.legacy Space and the app's BorderTextView. Callers
 * get a binding only from bind. Each inflate overload inflates the layout and passes its root
 * there, and bind resolves every child by id in field order before calling the private
 * constructor. findChildViewById returns its generic type unchecked, so a view of another class
 * under a known id fails with ClassCastException at the assignment rather than with the
 * missing-view message.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.BorderTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemLiveQuickCommentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar quickCommentItemGiftBg;

  @NonNull
  public final SVGAImageView quickCommentItemGiftBorder;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space. The view under this id must be
   * that exact class, or a subclass of it.
   */
  @NonNull
  public final Space quickCommentItemGiftComboAnchor;

  @NonNull
  public final BorderTextView quickCommentItemGiftComboCount;

  @NonNull
  public final BorderTextView quickCommentItemGiftComboMark;

  @NonNull
  public final ImageView quickCommentItemGiftIcon;

  @NonNull
  public final TextView quickCommentItemGiftSend;

  @NonNull
  public final TextView quickCommentItemGiftText;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ItemLiveQuickCommentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar quickCommentItemGiftBg,
      @NonNull SVGAImageView quickCommentItemGiftBorder,
      @NonNull Space quickCommentItemGiftComboAnchor,
      @NonNull BorderTextView quickCommentItemGiftComboCount,
      @NonNull BorderTextView quickCommentItemGiftComboMark,
      @NonNull ImageView quickCommentItemGiftIcon, @NonNull TextView quickCommentItemGiftSend,
      @NonNull TextView quickCommentItemGiftText) {
    this.rootView = rootView;
    this.quickCommentItemGiftBg = quickCommentItemGiftBg;
    this.quickCommentItemGiftBorder = quickCommentItemGiftBorder;
    this.quickCommentItemGiftComboAnchor = quickCommentItemGiftComboAnchor;
    this.quickCommentItemGiftComboCount = quickCommentItemGiftComboCount;
    this.quickCommentItemGiftComboMark = quickCommentItemGiftComboMark;
    this.quickCommentItemGiftIcon = quickCommentItemGiftIcon;
    this.quickCommentItemGiftSend = quickCommentItemGiftSend;
    this.quickCommentItemGiftText = quickCommentItemGiftText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveQuickCommentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveQuickCommentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without being attached, so the returned view is the item
    // root handed to bind.
    View root = inflater.inflate(R.layout.item_live_quick_comment_gift, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveQuickCommentGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // With quick_comment_item_gift_icon and quick_comment_item_gift_text both absent, the
    // exception names the icon id because it is checked first.
    missingId: {
      id = R.id.quick_comment_item_gift_bg;
      ProgressBar quickCommentItemGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftBg == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_border;
      SVGAImageView quickCommentItemGiftBorder = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftBorder == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_combo_anchor;
      // If the layout put an android.widget.Space under this id, the lookup would still find it.
      // The assignment to the legacy Space type would then throw ClassCastException instead of the
      // missing-view exception.
      Space quickCommentItemGiftComboAnchor = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftComboAnchor == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_combo_count;
      BorderTextView quickCommentItemGiftComboCount = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftComboCount == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_combo_mark;
      BorderTextView quickCommentItemGiftComboMark = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftComboMark == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_icon;
      ImageView quickCommentItemGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftIcon == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_send;
      TextView quickCommentItemGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftSend == null) {
        break missingId;
      }

      id = R.id.quick_comment_item_gift_text;
      TextView quickCommentItemGiftText = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentItemGiftText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The two BorderTextViews share a
      // type, as do the send and text TextViews, so swapping either pair still compiles but binds
      // the wrong views.
      return new ItemLiveQuickCommentGiftBinding((ConstraintLayout) rootView, quickCommentItemGiftBg, quickCommentItemGiftBorder, quickCommentItemGiftComboAnchor, quickCommentItemGiftComboCount, quickCommentItemGiftComboMark, quickCommentItemGiftIcon, quickCommentItemGiftSend, quickCommentItemGiftText);
    }
    // getResourceName yields the full resource name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
