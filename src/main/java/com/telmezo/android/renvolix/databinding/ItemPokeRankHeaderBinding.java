/*
 * Binds the item_poke_rank_header layout: two TextViews, a ConstraintLayout Guideline, two
 * children typed only as View, and the ConstraintLayout root. inflate produces the tree and passes
 * it to bind. bind checks the five ids in order and builds the binding, or throws
 * NullPointerException naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemPokeRankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * horizontalGuide and listBanner are kept as plain View, so callers get only View methods on
   * them without a cast. Any View class placed under those ids satisfies the lookup.
   */
  @NonNull
  public final View horizontalGuide;

  @NonNull
  public final View listBanner;

  @NonNull
  public final TextView pokeRankBanner;

  @NonNull
  public final TextView rankDate;

  /**
   * Typed as Guideline: a view of another class under this id makes the assignment in bind throw
   * ClassCastException rather than be reported as missing.
   */
  @NonNull
  public final Guideline verticalGuide;

  private ItemPokeRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalGuide, @NonNull View listBanner, @NonNull TextView pokeRankBanner,
      @NonNull TextView rankDate, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.listBanner = listBanner;
    this.pokeRankBanner = pokeRankBanner;
    this.rankDate = rankDate;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPokeRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPokeRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens afterwards through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poke_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeRankHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.horizontal_guide;
      View horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.list_banner;
      View listBanner = ViewBindings.findChildViewById(rootView, id);
      if (listBanner == null) {
        break missingId;
      }

      id = R.id.poke_rank_banner;
      TextView pokeRankBanner = ViewBindings.findChildViewById(rootView, id);
      if (pokeRankBanner == null) {
        break missingId;
      }

      id = R.id.rank_date;
      TextView rankDate = ViewBindings.findChildViewById(rootView, id);
      if (rankDate == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // The cast happens once every lookup has succeeded, and getRoot later returns this same
      // object.
      return new ItemPokeRankHeaderBinding((ConstraintLayout) rootView, horizontalGuide, listBanner,
          pokeRankBanner, rankDate, verticalGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
