/*
 * Binds a game list item whose root is a CftConstraintLayout holding a logo image and three text
 * views for name, description and a number limit. inflate creates the view tree and delegates to
 * bind. bind resolves the four children by ID and leaves the labelled block for a
 * NullPointerException that names the first ID it cannot find. The returned binding holds the root
 * twice, as rootView and as clGameItem.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemRecFeedSudgameChildBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftConstraintLayout clGameItem;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNumLimit;

  private ItemRecFeedSudgameChildBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout clGameItem, @NonNull ImageView ivGameLogo,
      @NonNull TextView tvGameDesc, @NonNull TextView tvGameName, @NonNull TextView tvNumLimit) {
    this.rootView = rootView;
    this.clGameItem = clGameItem;
    this.ivGameLogo = ivGameLogo;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.tvNumLimit = tvNumLimit;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecFeedSudgameChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecFeedSudgameChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done separately, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rec_feed_sudgame_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecFeedSudgameChildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // clGameItem is the root itself, so it comes from a cast rather than a lookup and can never
      // be reported missing. A root of another type throws ClassCastException before any child is
      // searched.
      CftConstraintLayout clGameItem = (CftConstraintLayout) rootView;

      // Each ID is assigned before its lookup so that, on a break, id names exactly the view that
      // came back null.
      id = R.id.iv_game_logo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_num_limit;
      TextView tvNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLimit == null) {
        break missingId;
      }

      return new ItemRecFeedSudgameChildBinding((CftConstraintLayout) rootView, clGameItem,
          ivGameLogo, tvGameDesc, tvGameName, tvNumLimit);
    }
    // Reached only through a break. For example, a missing tv_num_limit leaves id at
    // R.id.tv_num_limit, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
