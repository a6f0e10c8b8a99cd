/*
 * Binds the item_song_load_chorus layout, exposing its two DrawableCenterTextView options and an
 * avatar image. inflate builds the layout and passes the root to bind, which can also be called on
 * an already inflated view. The root itself becomes chorusSelectHeaderMine as well as the private
 * root. The three children are looked up by ID in order, and the first missing one produces a
 * NullPointerException naming its ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DrawableCenterTextView;

/**
 * Chorus select
 */
public final class ItemSongLoadChorusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns the cast root here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chorusSelectHeaderMine;

  /**
   * Song load chorus select mine drawable center text view
   */
  @NonNull
  public final DrawableCenterTextView chorusSelectMine;

  /**
   * Song load chorus select our
   */
  @NonNull
  public final DrawableCenterTextView chorusSelectOur;

  /**
   * Song load chorus select avatar 2 image view
   */
  @NonNull
  public final ImageView chorusSelectOurAvatar2;

  private ItemSongLoadChorusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chorusSelectHeaderMine,
      @NonNull DrawableCenterTextView chorusSelectMine,
      @NonNull DrawableCenterTextView chorusSelectOur,
      @NonNull ImageView chorusSelectOurAvatar2) {
    this.rootView = rootView;
    this.chorusSelectHeaderMine = chorusSelectHeaderMine;
    this.chorusSelectMine = chorusSelectMine;
    this.chorusSelectOur = chorusSelectOur;
    this.chorusSelectOurAvatar2 = chorusSelectOurAvatar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLoadChorusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongLoadChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent, if any, only gives layout params. addView below does
    // the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_song_load_chorus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongLoadChorusBinding bind(@NonNull View rootView) {
    // The cast runs before the lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException even if all three children exist.
    ConstraintLayout chorusSelectHeaderMine = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.chorus_select_mine;
      DrawableCenterTextView chorusSelectMine = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectMine == null) {
        break missingId;
      }

      id = R.id.chorus_select_our;
      DrawableCenterTextView chorusSelectOur = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectOur == null) {
        break missingId;
      }

      id = R.id.chorus_select_our_avatar2;
      ImageView chorusSelectOurAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectOurAvatar2 == null) {
        break missingId;
      }

      return new ItemSongLoadChorusBinding((ConstraintLayout) rootView, chorusSelectHeaderMine,
          chorusSelectMine, chorusSelectOur, chorusSelectOurAvatar2);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null. For
    // example, it is R.id.chorus_select_our when the mine view was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
