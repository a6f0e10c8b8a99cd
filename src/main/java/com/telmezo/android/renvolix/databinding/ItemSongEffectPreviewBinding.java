/*
 * Holds direct references to the nine views of the item_song_effect_preview layout, whose root is
 * a ConstraintLayout, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind. bind resolves each child id under the given root and stops at the first one that is
 * absent. Otherwise it passes every view it found, plus the root, to the private constructor. The
 * fields are final and set only there, so a binding holds the views of exactly one inflated tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemSongEffectPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object that was passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final CftTextButton adTv;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final RoundCornerImageView imageCover;

  @NonNull
  public final ImageView smartEffect;

  @NonNull
  public final ImageView smartEffectTag;

  /**
   * A Space draws nothing, yet it is bound like the other views, so removing it from the layout
   * also makes bind fail.
   */
  @NonNull
  public final Space smartEffectTagAnchor;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView vipIv;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the arguments is null.
   */
  private ItemSongEffectPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIv,
      @NonNull CftTextButton adTv, @NonNull RoundCornerImageView image,
      @NonNull RoundCornerImageView imageCover, @NonNull ImageView smartEffect,
      @NonNull ImageView smartEffectTag, @NonNull Space smartEffectTagAnchor,
      @NonNull TextView text, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTv = adTv;
    this.image = image;
    this.imageCover = imageCover;
    this.smartEffect = smartEffect;
    this.smartEffectTag = smartEffectTag;
    this.smartEffectTagAnchor = smartEffectTagAnchor;
    this.text = text;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root gets no LayoutParams from a parent and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater still uses parent to build the root's LayoutParams
    // but returns the root itself rather than parent; attaching is done by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_song_effect_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongEffectPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a break leaves this block, id names
    // the first missing view in this order; for example, if ad_iv is found but ad_tv is not, the
    // message names ad_tv and no later id is tried.
    missingId: {
      id = R.id.ad_iv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.ad_tv;
      CftTextButton adTv = ViewBindings.findChildViewById(rootView, id);
      if (adTv == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_cover;
      RoundCornerImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.smart_effect;
      ImageView smartEffect = ViewBindings.findChildViewById(rootView, id);
      if (smartEffect == null) {
        break missingId;
      }

      id = R.id.smart_effect_tag;
      ImageView smartEffectTag = ViewBindings.findChildViewById(rootView, id);
      if (smartEffectTag == null) {
        break missingId;
      }

      id = R.id.smart_effect_tag_anchor;
      Space smartEffectTagAnchor = ViewBindings.findChildViewById(rootView, id);
      if (smartEffectTagAnchor == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemSongEffectPreviewBinding((ConstraintLayout) rootView, adIv, adTv, image,
          imageCover, smartEffect, smartEffectTag, smartEffectTagAnchor, text, vipIv);
    }
    // Reached only by a break; getResourceName turns the stored int into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
