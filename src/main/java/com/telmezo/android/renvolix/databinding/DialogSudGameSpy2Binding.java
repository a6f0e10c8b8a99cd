/*
 * Binds the dialog_sud_game_spy2 layout to typed fields under a ConstraintLayout root. The fields
 * are two image views and three text views, plus a second reference to the root itself. inflate
 * builds the tree and passes it to bind. bind resolves the five children by id in order, throws
 * naming the first missing one, and otherwise returns an immutable holder.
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

public final class DialogSudGameSpy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameSpy2DescIv;

  @NonNull
  public final ImageView gameSpy2Iv1;

  @NonNull
  public final TextView gameSpy2Tv;

  @NonNull
  public final TextView gameSpy2Tv1;

  @NonNull
  public final TextView gameSpy2Tv2;

  /**
   * Refers to the same object as rootView and getRoot(), because bind fills it from the root
   * rather than from a lookup; it can therefore never be missing, and changes through either
   * reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout sudGameSpy2Root;

  private DialogSudGameSpy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameSpy2DescIv, @NonNull ImageView gameSpy2Iv1,
      @NonNull TextView gameSpy2Tv, @NonNull TextView gameSpy2Tv1, @NonNull TextView gameSpy2Tv2,
      @NonNull ConstraintLayout sudGameSpy2Root) {
    this.rootView = rootView;
    this.gameSpy2DescIv = gameSpy2DescIv;
    this.gameSpy2Iv1 = gameSpy2Iv1;
    this.gameSpy2Tv = gameSpy2Tv;
    this.gameSpy2Tv1 = gameSpy2Tv1;
    this.gameSpy2Tv2 = gameSpy2Tv2;
    this.sudGameSpy2Root = sudGameSpy2Root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGameSpy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGameSpy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, which is what bind
    // needs; a true attachToParent adds it afterwards and so requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sud_game_spy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGameSpy2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out while id still holds the id it searched for, so the exception
    // names the first missing view in this order. For example, a tree lacking game_spy2_tv1
    // reports game_spy2_tv1 even if game_spy2_tv2 is also gone.
    missingId: {
      id = R.id.game_spy2_desc_iv;
      // findChildViewById's generic result is cast on assignment, so a layout entry that is not an
      // ImageView throws ClassCastException here.
      ImageView gameSpy2DescIv = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy2DescIv == null) {
        break missingId;
      }

      id = R.id.game_spy2_iv1;
      ImageView gameSpy2Iv1 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy2Iv1 == null) {
        break missingId;
      }

      id = R.id.game_spy2_tv;
      TextView gameSpy2Tv = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy2Tv == null) {
        break missingId;
      }

      id = R.id.game_spy2_tv1;
      TextView gameSpy2Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy2Tv1 == null) {
        break missingId;
      }

      id = R.id.game_spy2_tv2;
      TextView gameSpy2Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (gameSpy2Tv2 == null) {
        break missingId;
      }

      // The root layout itself is the sud_game_spy2_root view
      ConstraintLayout sudGameSpy2Root = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the root and once as sudGameSpy2Root. Both casts require
      // the layout's top element to be a ConstraintLayout.
      return new DialogSudGameSpy2Binding((ConstraintLayout) rootView, gameSpy2DescIv, gameSpy2Iv1,
          gameSpy2Tv, gameSpy2Tv1, gameSpy2Tv2, sudGameSpy2Root);
    }
    // Runs only after a break; getResourceName gives the package:id/entry name of the failing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
