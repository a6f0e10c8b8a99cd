/*
 * Wraps the item_poke_history layout: a ConstraintLayout root holding three RoundCornerImageView
 * children, a plain View named clickArea and a timestamp TextView. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which finds all five children by id in a fixed order and hands them to the private
 * constructor. A binding is built only when all five are present; otherwise bind throws naming the
 * first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPokeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView avatarBronze;

  @NonNull
  public final RoundCornerImageView avatarGold;

  @NonNull
  public final RoundCornerImageView avatarSilver;

  /**
   * Typed as plain View, so any view class declared under this id binds here without a cast
   * failure.
   */
  @NonNull
  public final View clickArea;

  @NonNull
  public final TextView timestamp;

  private ItemPokeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView avatarBronze, @NonNull RoundCornerImageView avatarGold,
      @NonNull RoundCornerImageView avatarSilver, @NonNull View clickArea,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.avatarBronze = avatarBronze;
    this.avatarGold = avatarGold;
    this.avatarSilver = avatarSilver;
    this.clickArea = clickArea;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * a container.
   */
  @NonNull
  public static ItemPokeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; when attachToParent is true it must be
   * non-null, since addView is then called on it directly.
   */
  @NonNull
  public static ItemPokeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poke_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeHistoryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run bronze, gold, silver, click_area, timestamp; if several are missing, only the
    // earliest of these is reported.
    missingId: {
      id = R.id.avatar_bronze;
      RoundCornerImageView avatarBronze = ViewBindings.findChildViewById(rootView, id);
      if (avatarBronze == null) {
        break missingId;
      }

      id = R.id.avatar_gold;
      RoundCornerImageView avatarGold = ViewBindings.findChildViewById(rootView, id);
      if (avatarGold == null) {
        break missingId;
      }

      id = R.id.avatar_silver;
      RoundCornerImageView avatarSilver = ViewBindings.findChildViewById(rootView, id);
      if (avatarSilver == null) {
        break missingId;
      }

      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a root that is not a
      // ConstraintLayout yields ClassCastException rather than the missing-view error.
      return new ItemPokeHistoryBinding((ConstraintLayout) rootView, avatarBronze, avatarGold,
          avatarSilver, clickArea, timestamp);
    }
    // getResourceName turns the numeric id into its package:type/name string, for example ending
    // in id/timestamp when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
