/*
 * Binds the seven child views of the dialog_sud_game_1 layout to public fields. inflate creates
 * the tree and passes its detached root to bind. bind looks up ids in order inside a labelled
 * block, throws a NullPointerException naming the first id it cannot find, and otherwise builds
 * the binding with every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_sud_game_1.xml}
 */
public final class DialogSudGame1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View game1Close;

  @NonNull
  public final ImageView game1DescIv;

  @NonNull
  public final TextView game1DescTv;

  /**
   * game1Negative and game1Positive are both TextViews bound from game1_negative and
   * game1_positive. Since they share a type, swapping their places in bind or the constructor
   * would still compile.
   */
  @NonNull
  public final TextView game1Negative;

  @NonNull
  public final TextView game1Positive;

  @NonNull
  public final TextView game1Title;

  /**
   * Bound as plain View from game_sud_iv_e_group, so any view class with that id is accepted.
   */
  @NonNull
  public final View gameSudIvEGroup;

  private DialogSudGame1Binding(@NonNull FrameLayout rootView, @NonNull View game1Close, @NonNull ImageView game1DescIv, @NonNull TextView game1DescTv, @NonNull TextView game1Negative, @NonNull TextView game1Positive, @NonNull TextView game1Title, @NonNull View gameSudIvEGroup) {
    this.rootView = rootView;
    this.game1Close = game1Close;
    this.game1DescIv = game1DescIv;
    this.game1DescTv = game1DescTv;
    this.game1Negative = game1Negative;
    this.game1Positive = game1Positive;
    this.game1Title = game1Title;
    this.gameSudIvEGroup = gameSudIvEGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGame1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGame1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the root bind needs rather than the
    // parent. Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sud_game_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGame1Binding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break leaves id naming the failed view. For
    // example, if game1_title is missing, id is R.id.game1_title and game_sud_iv_e_group is never
    // looked up.
    int id;
    missingId: {
      id = R.id.game1_close;
      View game1Close = ViewBindings.findChildViewById(rootView, id);
      if (game1Close == null) {
        break missingId;
      }

      id = R.id.game1_desc_iv;
      ImageView game1DescIv = ViewBindings.findChildViewById(rootView, id);
      if (game1DescIv == null) {
        break missingId;
      }

      id = R.id.game1_desc_tv;
      TextView game1DescTv = ViewBindings.findChildViewById(rootView, id);
      if (game1DescTv == null) {
        break missingId;
      }

      id = R.id.game1_negative;
      TextView game1Negative = ViewBindings.findChildViewById(rootView, id);
      if (game1Negative == null) {
        break missingId;
      }

      id = R.id.game1_positive;
      TextView game1Positive = ViewBindings.findChildViewById(rootView, id);
      if (game1Positive == null) {
        break missingId;
      }

      id = R.id.game1_title;
      TextView game1Title = ViewBindings.findChildViewById(rootView, id);
      if (game1Title == null) {
        break missingId;
      }

      id = R.id.game_sud_iv_e_group;
      View gameSudIvEGroup = ViewBindings.findChildViewById(rootView, id);
      if (gameSudIvEGroup == null) {
        break missingId;
      }

      // The only normal exit. The FrameLayout cast fails with ClassCastException if the layout's
      // top element is another class, even though all seven lookups passed.
      return new DialogSudGame1Binding((FrameLayout) rootView, game1Close, game1DescIv, game1DescTv, game1Negative, game1Positive, game1Title, gameSudIvEGroup);
    }
    // Reached only by a break. The message uses the package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
