/*
 * Binds the item_book_episode layout's three child views, an ImageView, a TextView and a
 * LottieAnimationView, to typed fields under a CftConstraintLayout root. Both inflate methods
 * finish in bind, which resolves the ids in order and stops at the first missing one with a
 * NullPointerException naming it; otherwise it returns an instance whose final fields stay fixed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemBookEpisodeBinding implements ViewBinding {
  /**
   * bind casts the root to CftConstraintLayout, so a root of any other type throws
   * ClassCastException even when all three ids are present.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final ImageView itemBookEpisodeLock;

  @NonNull
  public final TextView itemBookEpisodeNumber;

  @NonNull
  public final LottieAnimationView itemBookEpisodePlaying;

  private ItemBookEpisodeBinding(@NonNull CftConstraintLayout rootView,
      @NonNull ImageView itemBookEpisodeLock, @NonNull TextView itemBookEpisodeNumber,
      @NonNull LottieAnimationView itemBookEpisodePlaying) {
    this.rootView = rootView;
    this.itemBookEpisodeLock = itemBookEpisodeLock;
    this.itemBookEpisodeNumber = itemBookEpisodeNumber;
    this.itemBookEpisodePlaying = itemBookEpisodePlaying;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_episode, parent, false);
    // A null parent with attachToParent true throws here; the inflate call above used parent only
    // to shape the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_book_episode_lock;
      ImageView itemBookEpisodeLock = ViewBindings.findChildViewById(rootView, id);
      if (itemBookEpisodeLock == null) {
        break missingId;
      }

      id = R.id.item_book_episode_number;
      TextView itemBookEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemBookEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.item_book_episode_playing;
      // A view under this id that is not a LottieAnimationView fails the inferred cast with a
      // ClassCastException rather than returning null.
      LottieAnimationView itemBookEpisodePlaying = ViewBindings.findChildViewById(rootView, id);
      if (itemBookEpisodePlaying == null) {
        break missingId;
      }

      return new ItemBookEpisodeBinding((CftConstraintLayout) rootView, itemBookEpisodeLock,
          itemBookEpisodeNumber, itemBookEpisodePlaying);
    }
    // If only item_book_episode_number is absent, id holds that id here: the lock lookup before it
    // succeeded and the playing lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
