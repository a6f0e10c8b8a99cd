/*
 * Inflates the item_song_detail_multi_recommend_live_room layout, or wraps an existing instance of
 * it, and holds its ConstraintLayout root and six required child views in final fields. inflate
 * creates the hierarchy and passes it to bind. bind resolves the six ids one after another, stops
 * at the first one that is absent and reports it by resource name. A binding is returned only when
 * all six lookups succeed, so callers can use every field without null checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongDetailMultiRecommendLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView liveRoomBg;

  @NonNull
  public final RoundCornerImageView liveRoomBgCover;

  @NonNull
  public final TextView liveRoomCurrentName;

  @NonNull
  public final LinearLayout liveRoomCurrentSing;

  @NonNull
  public final ImageView liveRoomCurrentSingAnimate;

  @NonNull
  public final TextView liveRoomCurrentSingText;

  private ItemSongDetailMultiRecommendLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView liveRoomBg, @NonNull RoundCornerImageView liveRoomBgCover,
      @NonNull TextView liveRoomCurrentName, @NonNull LinearLayout liveRoomCurrentSing,
      @NonNull ImageView liveRoomCurrentSingAnimate, @NonNull TextView liveRoomCurrentSingText) {
    this.rootView = rootView;
    this.liveRoomBg = liveRoomBg;
    this.liveRoomBgCover = liveRoomBgCover;
    this.liveRoomCurrentName = liveRoomCurrentName;
    this.liveRoomCurrentSing = liveRoomCurrentSing;
    this.liveRoomCurrentSingAnimate = liveRoomCurrentSingAnimate;
    this.liveRoomCurrentSingText = liveRoomCurrentSingText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailMultiRecommendLiveRoomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes are not turned into layout params, and
    // a later addView falls back to that parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendLiveRoomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_detail_multi_recommend_live_room, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendLiveRoomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // The block's normal path ends in a return, so the error code after it runs only when a break
    // leaves the block early.
    missingId: {
      id = R.id.liveRoomBg;
      RoundCornerImageView liveRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBg == null) {
        break missingId;
      }

      id = R.id.liveRoomBgCover;
      RoundCornerImageView liveRoomBgCover = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBgCover == null) {
        break missingId;
      }

      id = R.id.liveRoomCurrentName;
      TextView liveRoomCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCurrentName == null) {
        break missingId;
      }

      id = R.id.liveRoomCurrentSing;
      LinearLayout liveRoomCurrentSing = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCurrentSing == null) {
        break missingId;
      }

      id = R.id.liveRoomCurrentSingAnimate;
      ImageView liveRoomCurrentSingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCurrentSingAnimate == null) {
        break missingId;
      }

      id = R.id.liveRoomCurrentSingText;
      TextView liveRoomCurrentSingText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCurrentSingText == null) {
        break missingId;
      }

      // Reached only when all six lookups found views. The root is cast only here, after the
      // children, so a missing child is reported before a wrong root class.
      return new ItemSongDetailMultiRecommendLiveRoomBinding((ConstraintLayout) rootView,
          liveRoomBg, liveRoomBgCover, liveRoomCurrentName, liveRoomCurrentSing,
          liveRoomCurrentSingAnimate, liveRoomCurrentSingText);
    }
    // For a missing liveRoomCurrentSing this yields
    // "com.telmezo.android.renvolix:id/liveRoomCurrentSing", since getResourceName returns the
    // package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
