/*
 * Binds the item_search_teach_sing layout, a LinearLayout root containing a RoundCornerImageView
 * and two TextViews. Callers inflate through either overload or pass an existing root to bind.
 * bind resolves the three children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSearchTeachSingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView searchTeachSingMvCover;

  @NonNull
  public final TextView searchTeachSingMvPlay;

  @NonNull
  public final TextView searchTeachSingMvTitle;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private ItemSearchTeachSingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView searchTeachSingMvCover,
      @NonNull TextView searchTeachSingMvPlay, @NonNull TextView searchTeachSingMvTitle) {
    this.rootView = rootView;
    this.searchTeachSingMvCover = searchTeachSingMvCover;
    this.searchTeachSingMvPlay = searchTeachSingMvPlay;
    this.searchTeachSingMvTitle = searchTeachSingMvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTeachSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTeachSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params while attach stays false. The addView call below does
    // the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_teach_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTeachSingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup. If the cover is found but the play view is not, the
    // break leaves id at R.id.search_teach_sing_mv_play, and the title lookup never runs.
    missingId: {
      id = R.id.search_teach_sing_mv_cover;
      RoundCornerImageView searchTeachSingMvCover = ViewBindings.findChildViewById(rootView, R.id.search_teach_sing_mv_cover);
      if (searchTeachSingMvCover == null) {
        break missingId;
      }

      id = R.id.search_teach_sing_mv_play;
      TextView searchTeachSingMvPlay = ViewBindings.findChildViewById(rootView, R.id.search_teach_sing_mv_play);
      if (searchTeachSingMvPlay == null) {
        break missingId;
      }

      id = R.id.search_teach_sing_mv_title;
      TextView searchTeachSingMvTitle = ViewBindings.findChildViewById(rootView, R.id.search_teach_sing_mv_title);
      if (searchTeachSingMvTitle == null) {
        break missingId;
      }

      return new ItemSearchTeachSingBinding((LinearLayout) rootView, searchTeachSingMvCover,
          searchTeachSingMvPlay, searchTeachSingMvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
