/*
 * Binds typed references to the seven TextViews and the ConstraintLayout Group of the
 * include_sud_game_drawguess_desc_2 layout. inflate adds that layout's views straight into a
 * caller-supplied parent. It then hands the parent to bind, so the parent becomes the binding's
 * root. bind either finds all eight children and returns a fully filled binding, or throws on the
 * first id it cannot find. It never returns a partly filled one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeSudGameDrawguessDesc2Binding implements ViewBinding {
  /**
   * The view the children were searched under. For a binding made by inflate this is the caller's
   * parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView gamePlayIntro;

  @NonNull
  public final TextView gamePlayIntro1;

  @NonNull
  public final TextView gamePlayIntro2;

  @NonNull
  public final TextView gameScoreRole;

  @NonNull
  public final TextView gameScoreRole1;

  @NonNull
  public final TextView gameScoreRole2;

  @NonNull
  public final TextView gameScoreRole3;

  /**
   * A ConstraintLayout Group only references other views and switches their visibility together.
   * Setting its visibility changes every member at once.
   */
  @NonNull
  public final Group sudGameUnoDesc2Group;

  private IncludeSudGameDrawguessDesc2Binding(@NonNull View rootView,
      @NonNull TextView gamePlayIntro, @NonNull TextView gamePlayIntro1,
      @NonNull TextView gamePlayIntro2, @NonNull TextView gameScoreRole,
      @NonNull TextView gameScoreRole1, @NonNull TextView gameScoreRole2,
      @NonNull TextView gameScoreRole3, @NonNull Group sudGameUnoDesc2Group) {
    this.rootView = rootView;
    this.gamePlayIntro = gamePlayIntro;
    this.gamePlayIntro1 = gamePlayIntro1;
    this.gamePlayIntro2 = gamePlayIntro2;
    this.gameScoreRole = gameScoreRole;
    this.gameScoreRole1 = gameScoreRole1;
    this.gameScoreRole2 = gameScoreRole2;
    this.gameScoreRole3 = gameScoreRole3;
    this.sudGameUnoDesc2Group = sudGameUnoDesc2Group;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSudGameDrawguessDesc2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be present because the layout's views are added straight into it and it then
    // acts as the binding root. A null fails here with a NullPointerException whose message is
    // just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument LayoutInflater.inflate attaches the new views to
    // it. So there is no separate addView step, and no way to inflate this layout detached.
    inflater.inflate(R.layout.include_sud_game_drawguess_desc_2, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSudGameDrawguessDesc2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the resource id that failed. Reaching the return inside the block means all eight
    // lookups succeeded.
    missingId: {
      id = R.id.game_play_intro;
      TextView gamePlayIntro = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayIntro == null) {
        break missingId;
      }

      id = R.id.game_play_intro_1;
      TextView gamePlayIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayIntro1 == null) {
        break missingId;
      }

      id = R.id.game_play_intro_2;
      TextView gamePlayIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayIntro2 == null) {
        break missingId;
      }

      id = R.id.game_score_role;
      TextView gameScoreRole = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreRole == null) {
        break missingId;
      }

      id = R.id.game_score_role_1;
      TextView gameScoreRole1 = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreRole1 == null) {
        break missingId;
      }

      id = R.id.game_score_role_2;
      TextView gameScoreRole2 = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreRole2 == null) {
        break missingId;
      }

      id = R.id.game_score_role_3;
      TextView gameScoreRole3 = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreRole3 == null) {
        break missingId;
      }

      id = R.id.sud_game_uno_desc2_group;
      Group sudGameUnoDesc2Group = ViewBindings.findChildViewById(rootView, id);
      if (sudGameUnoDesc2Group == null) {
        break missingId;
      }

      return new IncludeSudGameDrawguessDesc2Binding((View) rootView, gamePlayIntro,
          gamePlayIntro1, gamePlayIntro2, gameScoreRole, gameScoreRole1, gameScoreRole2,
          gameScoreRole3, sudGameUnoDesc2Group);
    }
    // For example, if game_score_role_2 is absent, id equals R.id.game_score_role_2 and the
    // message ends with its full name, of the form package:id/game_score_role_2. A child with the
    // right id but the wrong class fails earlier, as a ClassCastException at its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
