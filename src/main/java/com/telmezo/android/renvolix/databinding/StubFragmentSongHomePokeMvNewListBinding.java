/*
 * Binds a layout whose ConstraintLayout root also serves as pokeMvNewListContainer. It holds three
 * child views: a background View, a RoundCornerImageView icon and a SimpleGradientTextView title.
 * bind looks the children up by id in that order and throws on the first one missing, so a
 * returned binding has no null fields. inflate builds
 * R.layout.stub_fragment_song_home_poke_mv_new_list and passes its root to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SimpleGradientTextView;

public final class StubFragmentSongHomePokeMvNewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pokeMvNewListBg;

  /**
   * Not a child: bind stores the root here, so this field and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout pokeMvNewListContainer;

  @NonNull
  public final RoundCornerImageView pokeMvNewListIcon;

  @NonNull
  public final SimpleGradientTextView pokeMvNewListTitle;

  /**
   * Called only by bind after all lookups succeed. rootView and pokeMvNewListContainer arrive as
   * the same object.
   */
  private StubFragmentSongHomePokeMvNewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pokeMvNewListBg, @NonNull ConstraintLayout pokeMvNewListContainer,
      @NonNull RoundCornerImageView pokeMvNewListIcon,
      @NonNull SimpleGradientTextView pokeMvNewListTitle) {
    this.rootView = rootView;
    this.pokeMvNewListBg = pokeMvNewListBg;
    this.pokeMvNewListContainer = pokeMvNewListContainer;
    this.pokeMvNewListIcon = pokeMvNewListIcon;
    this.pokeMvNewListTitle = pokeMvNewListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFragmentSongHomePokeMvNewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFragmentSongHomePokeMvNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. attachToParent decides separately whether the root is
    // added, and a parent is required when it is true.
    View root = inflater.inflate(R.layout.stub_fragment_song_home_poke_mv_new_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks is bg, then the container cast, then icon, then title. The first
   * failure decides what is thrown, so a root that is not a ConstraintLayout gives a
   * ClassCastException even if icon and title are also missing.
   */
  @NonNull
  public static StubFragmentSongHomePokeMvNewListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view.
      id = R.id.poke_mv_new_list_bg;
      // findChildViewById searches below the root, so this id must belong to a descendant, not to
      // the root.
      View pokeMvNewListBg = ViewBindings.findChildViewById(rootView, id);
      if (pokeMvNewListBg == null) {
        break missingId;
      }

      // A cast, not a lookup, and it sits between two lookups. It runs after bg is found but
      // before icon and title are checked.
      ConstraintLayout pokeMvNewListContainer = (ConstraintLayout) rootView;

      id = R.id.poke_mv_new_list_icon;
      RoundCornerImageView pokeMvNewListIcon = ViewBindings.findChildViewById(rootView, id);
      if (pokeMvNewListIcon == null) {
        break missingId;
      }

      id = R.id.poke_mv_new_list_title;
      SimpleGradientTextView pokeMvNewListTitle = ViewBindings.findChildViewById(rootView, id);
      if (pokeMvNewListTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as pokeMvNewListContainer.
      return new StubFragmentSongHomePokeMvNewListBinding((ConstraintLayout) rootView,
          pokeMvNewListBg, pokeMvNewListContainer, pokeMvNewListIcon, pokeMvNewListTitle);
    }
    // id is the value set before the failed lookup. For example, with bg and icon present but the
    // title missing, it is R.id.poke_mv_new_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
