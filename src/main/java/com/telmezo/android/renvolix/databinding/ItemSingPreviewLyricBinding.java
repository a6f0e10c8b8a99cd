/*
 * Binds the item_sing_preview_lyric layout, whose root is a RelativeLayout, to six typed children:
 * four AppCompatImageView views, one TextView and a SingleLineLyricWidget. inflate builds the tree
 * and delegates to bind. bind looks up each child by id, stops at the first one missing, and
 * otherwise builds the instance through the private constructor. The fields are final, so one
 * binding describes one inflated tree for its whole life.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SingleLineLyricWidget;

public final class ItemSingPreviewLyricBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemScoreIv;

  @NonNull
  public final TextView itemScoreTv;

  @NonNull
  public final AppCompatImageView mordentIv;

  @NonNull
  public final AppCompatImageView portamentoIv;

  @NonNull
  public final SingleLineLyricWidget singPreviewLyricContainer;

  @NonNull
  public final AppCompatImageView vibratoIv;

  private ItemSingPreviewLyricBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemScoreIv, @NonNull TextView itemScoreTv,
      @NonNull AppCompatImageView mordentIv, @NonNull AppCompatImageView portamentoIv,
      @NonNull SingleLineLyricWidget singPreviewLyricContainer,
      @NonNull AppCompatImageView vibratoIv) {
    this.rootView = rootView;
    this.itemScoreIv = itemScoreIv;
    this.itemScoreTv = itemScoreTv;
    this.mordentIv = mordentIv;
    this.portamentoIv = portamentoIv;
    this.singPreviewLyricContainer = singPreviewLyricContainer;
    this.vibratoIv = vibratoIv;
  }

  /**
   * Gives back the same RelativeLayout that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingPreviewLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingPreviewLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes LayoutParams here.
    View root = inflater.inflate(R.layout.item_sing_preview_lyric, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingPreviewLyricBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name whichever child was missing.
    int id;
    // A break leaves this block before the return; the order runs from itemScoreIv to vibratoIv,
    // and only the first missing child is reported.
    missingId: {
      id = R.id.item_score_iv;
      AppCompatImageView itemScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreIv == null) {
        break missingId;
      }

      id = R.id.item_score_tv;
      TextView itemScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreTv == null) {
        break missingId;
      }

      id = R.id.mordent_iv;
      AppCompatImageView mordentIv = ViewBindings.findChildViewById(rootView, id);
      if (mordentIv == null) {
        break missingId;
      }

      id = R.id.portamento_iv;
      AppCompatImageView portamentoIv = ViewBindings.findChildViewById(rootView, id);
      if (portamentoIv == null) {
        break missingId;
      }

      id = R.id.sing_preview_lyric_container;
      // The class is checked at this assignment, so an id that points at another view class throws
      // ClassCastException here.
      SingleLineLyricWidget singPreviewLyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (singPreviewLyricContainer == null) {
        break missingId;
      }

      id = R.id.vibrato_iv;
      AppCompatImageView vibratoIv = ViewBindings.findChildViewById(rootView, id);
      if (vibratoIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSingPreviewLyricBinding((RelativeLayout) rootView, itemScoreIv, itemScoreTv,
          mordentIv, portamentoIv, singPreviewLyricContainer, vibratoIv);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
