/*
 * Binds the views of the game_headline_h5_view_layout. The ConstraintLayout root is exposed both
 * through getRoot and as clRoot, alongside a marquee text view and two image views found by id.
 * The inflate methods feed bind, which throws with the missing view's resource name if any of the
 * three children is absent.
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
import com.telmezo.android.renvolix.widget.NoHorizontalFadingEdgeMarqueeTextView;

public final class GameHeadlineH5ViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final NoHorizontalFadingEdgeMarqueeTextView content;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconWhite;

  private GameHeadlineH5ViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull NoHorizontalFadingEdgeMarqueeTextView content, @NonNull ImageView gameIcon,
      @NonNull ImageView gameIconWhite) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.content = content;
    this.gameIcon = gameIcon;
    this.gameIconWhite = gameIconWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHeadlineH5ViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHeadlineH5ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_headline_h5_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHeadlineH5ViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root of the wrong type throws ClassCastException
      // at once. id is read only after a break, and each break follows an assignment to it.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.content;
      // The generic lookup returns whatever view has this id, and the assignment casts it to
      // NoHorizontalFadingEdgeMarqueeTextView.
      NoHorizontalFadingEdgeMarqueeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_icon_white;
      ImageView gameIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (gameIconWhite == null) {
        break missingId;
      }

      return new GameHeadlineH5ViewLayoutBinding((ConstraintLayout) rootView, clRoot, content,
          gameIcon, gameIconWhite);
    }
    // Example: if only game_icon_white is missing, id holds R.id.game_icon_white, and the message
    // ends in id/game_icon_white.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
