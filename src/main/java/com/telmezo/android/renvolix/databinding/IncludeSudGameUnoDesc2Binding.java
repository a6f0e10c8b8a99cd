/*
 * Exposes typed fields for the six ImageViews, three TextViews and one Group in the
 * include_sud_game_uno_desc_2 layout. inflate puts the layout's views directly into the given
 * parent. bind then resolves each child by id under that parent. The result wraps the parent as
 * root together with the ten children. If any child id is absent, bind throws and names the first
 * missing id in lookup order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeSudGameUnoDesc2Binding implements ViewBinding {
  /**
   * Kept only to be returned by getRoot. After inflate it is the parent the layout was merged
   * into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView game1Iv;

  @NonNull
  public final TextView game1Tv;

  @NonNull
  public final ImageView game2Iv;

  @NonNull
  public final ImageView game2Iv1;

  @NonNull
  public final ImageView game2Iv2;

  @NonNull
  public final TextView game2Tv;

  @NonNull
  public final ImageView game3Iv;

  @NonNull
  public final ImageView game3Iv1;

  @NonNull
  public final TextView game3Tv;

  /**
   * This is the same field name and id as the Group in the drawguess description binding. Each
   * binding resolves it only within its own root, so the two never clash at runtime.
   */
  @NonNull
  public final Group sudGameUnoDesc2Group;

  private IncludeSudGameUnoDesc2Binding(@NonNull View rootView, @NonNull ImageView game1Iv,
      @NonNull TextView game1Tv, @NonNull ImageView game2Iv, @NonNull ImageView game2Iv1,
      @NonNull ImageView game2Iv2, @NonNull TextView game2Tv, @NonNull ImageView game3Iv,
      @NonNull ImageView game3Iv1, @NonNull TextView game3Tv,
      @NonNull Group sudGameUnoDesc2Group) {
    this.rootView = rootView;
    this.game1Iv = game1Iv;
    this.game1Tv = game1Tv;
    this.game2Iv = game2Iv;
    this.game2Iv1 = game2Iv1;
    this.game2Iv2 = game2Iv2;
    this.game2Tv = game2Tv;
    this.game3Iv = game3Iv;
    this.game3Iv1 = game3Iv1;
    this.game3Tv = game3Tv;
    this.sudGameUnoDesc2Group = sudGameUnoDesc2Group;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSudGameUnoDesc2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so nothing is added anywhere when parent is missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent with the two-argument overload attaches the views
    // immediately. The root of this binding is therefore always the existing parent, never a fresh
    // view.
    inflater.inflate(R.layout.include_sud_game_uno_desc_2, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSudGameUnoDesc2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If the block is left by break, the return is skipped and id identifies the child that was
    // not found.
    missingId: {
      id = R.id.game_1_iv;
      // ViewBindings.findChildViewById searches only the root's descendants and returns null when
      // the id is absent. Its generic return type means a view of another class with this id
      // throws ClassCastException at this assignment instead.
      ImageView game1Iv = ViewBindings.findChildViewById(rootView, id);
      if (game1Iv == null) {
        break missingId;
      }

      id = R.id.game_1_tv;
      TextView game1Tv = ViewBindings.findChildViewById(rootView, id);
      if (game1Tv == null) {
        break missingId;
      }

      id = R.id.game_2_iv;
      ImageView game2Iv = ViewBindings.findChildViewById(rootView, id);
      if (game2Iv == null) {
        break missingId;
      }

      id = R.id.game_2_iv1;
      ImageView game2Iv1 = ViewBindings.findChildViewById(rootView, id);
      if (game2Iv1 == null) {
        break missingId;
      }

      id = R.id.game_2_iv2;
      ImageView game2Iv2 = ViewBindings.findChildViewById(rootView, id);
      if (game2Iv2 == null) {
        break missingId;
      }

      id = R.id.game_2_tv;
      TextView game2Tv = ViewBindings.findChildViewById(rootView, id);
      if (game2Tv == null) {
        break missingId;
      }

      id = R.id.game_3_iv;
      ImageView game3Iv = ViewBindings.findChildViewById(rootView, id);
      if (game3Iv == null) {
        break missingId;
      }

      id = R.id.game_3_iv1;
      ImageView game3Iv1 = ViewBindings.findChildViewById(rootView, id);
      if (game3Iv1 == null) {
        break missingId;
      }

      id = R.id.game_3_tv;
      TextView game3Tv = ViewBindings.findChildViewById(rootView, id);
      if (game3Tv == null) {
        break missingId;
      }

      id = R.id.sud_game_uno_desc2_group;
      Group sudGameUnoDesc2Group = ViewBindings.findChildViewById(rootView, id);
      if (sudGameUnoDesc2Group == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Most neighbours share
      // ImageView or TextView, so a swap would still compile and bind the wrong view to a field.
      return new IncludeSudGameUnoDesc2Binding((View) rootView, game1Iv, game1Tv, game2Iv, game2Iv1,
          game2Iv2, game2Tv, game3Iv, game3Iv1, game3Tv, sudGameUnoDesc2Group);
    }
    // For example, a missing game_3_iv1 gives a message ending in its full resource name, of the
    // form package:id/game_3_iv1. getResourceName itself throws Resources.NotFoundException if id
    // is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
