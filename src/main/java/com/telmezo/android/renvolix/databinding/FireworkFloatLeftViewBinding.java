/*
 * Holds typed, non-null references to the ConstraintLayout root of the firework_float_left_view
 * layout and its required children: two ImageViews, three TextViews, two plain Views, a
 * RoundGradientProgressBar, a ProgressBar and two Space views. Each inflate overload inflates the
 * layout and hands the root to bind. bind resolves the children in field order and calls the
 * private constructor only when every lookup succeeded. Otherwise it throws, naming the first
 * missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.RoundGradientProgressBar;

public final class FireworkFloatLeftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final TextView cointv;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final View leftBg;

  @NonNull
  public final RoundGradientProgressBar progressCircle;

  @NonNull
  public final View rightBg;

  @NonNull
  public final TextView sendDesc;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceStart;

  /**
   * Typed as ProgressBar, so the view carrying R.id.tvBg in the layout must be a ProgressBar or a
   * subclass for the lookup to succeed.
   */
  @NonNull
  public final ProgressBar tvBg;

  /**
   * Only bind calls this, and only with non-null views, so every field is usable once an instance
   * exists.
   */
  private FireworkFloatLeftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinIv, @NonNull TextView cointv, @NonNull TextView content,
      @NonNull ImageView giftIv, @NonNull View leftBg,
      @NonNull RoundGradientProgressBar progressCircle, @NonNull View rightBg,
      @NonNull TextView sendDesc, @NonNull Space spaceEnd, @NonNull Space spaceStart,
      @NonNull ProgressBar tvBg) {
    this.rootView = rootView;
    this.coinIv = coinIv;
    this.cointv = cointv;
    this.content = content;
    this.giftIv = giftIv;
    this.leftBg = leftBg;
    this.progressCircle = progressCircle;
    this.rightBg = rightBg;
    this.sendDesc = sendDesc;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireworkFloatLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and LayoutInflater ignores the root
    // element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireworkFloatLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params for parent's
    // type; the add is done separately below, so it happens at most once.
    View root = inflater.inflate(R.layout.firework_float_left_view, parent, false);
    // parent is dereferenced when attachToParent is true, so that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; it never returns null. It can also bind a view inflated
   * elsewhere if that view is a ConstraintLayout holding every required ID.
   */
  @NonNull
  public static FireworkFloatLeftViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the throw below; only a run with all eleven
    // lookups succeeding reaches the return.
    missingId: {
      id = R.id.coin_iv;
      ImageView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      // R.id.cointv is a different ID from R.id.coin_iv above; the two differ only in spelling and
      // point to a TextView and an ImageView respectively.
      id = R.id.cointv;
      TextView cointv = ViewBindings.findChildViewById(rootView, id);
      if (cointv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.left_bg;
      View leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      RoundGradientProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.right_bg;
      View rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.send_desc;
      TextView sendDesc = ViewBindings.findChildViewById(rootView, id);
      if (sendDesc == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.space_start;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = R.id.tvBg;
      ProgressBar tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new FireworkFloatLeftViewBinding((ConstraintLayout) rootView, coinIv, cointv, content,
          giftIv, leftBg, progressCircle, rightBg, sendDesc, spaceEnd, spaceStart, tvBg);
    }
    // id still holds the ID whose lookup failed. For example, if space_end is missing, the message
    // ends in id/space_end, and space_start and tvBg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
