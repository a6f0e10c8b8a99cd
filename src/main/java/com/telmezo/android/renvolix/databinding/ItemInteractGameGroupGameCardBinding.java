/*
 * Binds the game card row layout, exposing its root CftConstraintLayout and five child views as
 * final fields. inflate builds the view and passes it to bind. bind looks up each required child
 * by id in a fixed order and then either returns a complete binding or throws, so no field is ever
 * null.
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
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemInteractGameGroupGameCardBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftConstraintLayout clCard;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivGameTitle;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameNumOfPeople;

  @NonNull
  public final CftTextButton tvNewTag;

  private ItemInteractGameGroupGameCardBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout clCard, @NonNull ImageView ivGameLogo,
      @NonNull ImageView ivGameTitle, @NonNull TextView tvGameDesc,
      @NonNull TextView tvGameNumOfPeople, @NonNull CftTextButton tvNewTag) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivGameLogo = ivGameLogo;
    this.ivGameTitle = ivGameTitle;
    this.tvGameDesc = tvGameDesc;
    this.tvGameNumOfPeople = tvGameNumOfPeople;
    this.tvNewTag = tvNewTag;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractGameGroupGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gives the root no parent layout params, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractGameGroupGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interact_game_group_game_card, parent, false);
    // The inflater is told not to attach, so bind sees the bare root. Attaching is done here
    // instead and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractGameGroupGameCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // clCard is the root itself, not a child. The root must be a CftConstraintLayout, or this
      // cast throws ClassCastException before any lookup runs.
      CftConstraintLayout clCard = (CftConstraintLayout) rootView;

      // Lookups stop at the first null, so id then names the missing view. For example, if
      // iv_game_logo is found but iv_game_title is not, id holds R.id.iv_game_title when the block
      // is left.
      id = R.id.iv_game_logo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.iv_game_title;
      ImageView ivGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_num_of_people;
      TextView tvGameNumOfPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNumOfPeople == null) {
        break missingId;
      }

      id = R.id.tv_new_tag;
      CftTextButton tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      return new ItemInteractGameGroupGameCardBinding((CftConstraintLayout) rootView, clCard,
          ivGameLogo, ivGameTitle, tvGameDesc, tvGameNumOfPeople, tvNewTag);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
