/*
 * Binds the dialog_sud_game_spy3 layout to typed fields under a ConstraintLayout root. The fields
 * are two image views, four text views and a second reference to the root. inflate builds the tree
 * from the layout resource and passes it to bind. bind checks the six children by id in a fixed
 * order and throws on the first one absent. Otherwise it returns an immutable holder whose extra
 * root field is the same view as getRoot().
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogSudGameSpy3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameSpy3DescIv;

  @NonNull
  public final ImageView gameSpy3Iv1;

  /**
   * The four text fields map to four separate ids, game_spy3_tv1, tv11, tv2 and tv22, and each
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView gameSpy3Tv1;

  @NonNull
  public final TextView gameSpy3Tv11;

  @NonNull
  public final TextView gameSpy3Tv2;

  @NonNull
  public final TextView gameSpy3Tv22;

  /**
   * Filled from the root view itself rather than a lookup, so it is identical to rootView and
   * cannot be the cause of a missing-id failure.
   */
  @NonNull
  public final ConstraintLayout sudGameSpy3Root;

  private DialogSudGameSpy3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameSpy3DescIv, @NonNull ImageView gameSpy3Iv1,
      @NonNull TextView gameSpy3Tv1, @NonNull TextView gameSpy3Tv11, @NonNull TextView gameSpy3Tv2,
      @NonNull TextView gameSpy3Tv22, @NonNull ConstraintLayout sudGameSpy3Root) {
    this.rootView = rootView;
    this.gameSpy3DescIv = gameSpy3DescIv;
    this.gameSpy3Iv1 = gameSpy3Iv1;
    this.gameSpy3Tv1 = gameSpy3Tv1;
    this.gameSpy3Tv11 = gameSpy3Tv11;
    this.gameSpy3Tv2 = gameSpy3Tv2;
    this.gameSpy3Tv22 = gameSpy3Tv22;
    this.sudGameSpy3Root = sudGameSpy3Root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGameSpy3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGameSpy3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's root instead of parent, so bind sees the right
    // tree; parent lends layout params, and only a non-null parent may be passed with
    // attachToParent true.
    View root = inflater.inflate(R.layout.dialog_sud_game_spy3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGameSpy3Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id left at the id being searched, so the thrown message
    // names the first missing child in this order. For example, if game_spy3_tv11 and
    // game_spy3_tv22 are both absent, only game_spy3_tv11 is reported.
    missingId: {
      id = R.id.game_spy3_desc_iv;
      // The generic lookup casts on assignment, so a game_spy3_desc_iv that is not an ImageView
      // fails with ClassCastException, not with the missing-id message.
      ImageView gameSpy3DescIv = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy3DescIv == null) {
        break missingId;
      }

      id = R.id.game_spy3_iv1;
      ImageView gameSpy3Iv1 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy3Iv1 == null) {
        break missingId;
      }

      id = R.id.game_spy3_tv1;
      TextView gameSpy3Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy3Tv1 == null) {
        break missingId;
      }

      id = R.id.game_spy3_tv11;
      TextView gameSpy3Tv11 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy3Tv11 == null) {
        break missingId;
      }

      id = R.id.game_spy3_tv2;
      TextView gameSpy3Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy3Tv2 == null) {
        break missingId;
      }

      id = R.id.game_spy3_tv22;
      TextView gameSpy3Tv22 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy3Tv22 == null) {
        break missingId;
      }

      // The root layout itself is the sud_game_spy3_root view
      ConstraintLayout sudGameSpy3Root = (ConstraintLayout) rootView;

      // The same rootView is passed as both the root and sudGameSpy3Root, and both casts need the
      // layout's top element to be a ConstraintLayout.
      return new DialogSudGameSpy3Binding((ConstraintLayout) rootView, gameSpy3DescIv, gameSpy3Iv1,
          gameSpy3Tv1, gameSpy3Tv11, gameSpy3Tv2, gameSpy3Tv22, sudGameSpy3Root);
    }
    // getResourceName converts the failing int id to its package:id/entry form so the message
    // names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
