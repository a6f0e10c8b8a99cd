/*
 * Wraps an inflated dialog_sud_game_6 layout, whose root is a FrameLayout, with direct references
 * to six child views and two nested bindings for included sub-layouts. Both inflate overloads end
 * in bind, which can also be called on an already inflated view; it looks up each required id and
 * builds the object only if all are found. Every field is final and non-null afterwards, so
 * callers can use them without further lookups.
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
 * A view binding for {@code dialog_sud_game_6.xml}
 */
public final class DialogSudGame6Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a binding rather than a bare view, so the included sub-layout's children are reached
   * through its own fields.
   */
  @NonNull
  public final DialogSudGameSpy2Binding dialogSudGameSpy2;

  @NonNull
  public final DialogSudGameSpy3Binding dialogSudGameSpy3;

  @NonNull
  public final View game1Close;

  @NonNull
  public final ImageView game1DescIv;

  @NonNull
  public final TextView game1DescTv;

  @NonNull
  public final TextView game1Negative;

  @NonNull
  public final TextView game1Positive;

  @NonNull
  public final TextView game1Title;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogSudGame6Binding(@NonNull FrameLayout rootView, @NonNull DialogSudGameSpy2Binding dialogSudGameSpy2, @NonNull DialogSudGameSpy3Binding dialogSudGameSpy3, @NonNull View game1Close, @NonNull ImageView game1DescIv, @NonNull TextView game1DescTv, @NonNull TextView game1Negative, @NonNull TextView game1Positive, @NonNull TextView game1Title) {
    this.rootView = rootView;
    this.dialogSudGameSpy2 = dialogSudGameSpy2;
    this.dialogSudGameSpy3 = dialogSudGameSpy3;
    this.game1Close = game1Close;
    this.game1DescIv = game1DescIv;
    this.game1DescTv = game1DescTv;
    this.game1Negative = game1Negative;
    this.game1Positive = game1Positive;
    this.game1Title = game1Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGame6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGame6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive layout params from it without
    // attaching; attachment happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_sud_game_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGame6Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view and the
    // later ids go unchecked.
    missingId: {
      id = R.id.dialog_sud_game_spy2;
      View dialogSudGameSpy2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSudGameSpy2 == null) {
        break missingId;
      }
      // Any exception from the sub-binding's bind escapes here before the remaining lookups run.
      DialogSudGameSpy2Binding binding_dialogSudGameSpy2 = DialogSudGameSpy2Binding.bind(dialogSudGameSpy2);

      id = R.id.dialog_sud_game_spy3;
      View dialogSudGameSpy3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSudGameSpy3 == null) {
        break missingId;
      }
      DialogSudGameSpy3Binding binding_dialogSudGameSpy3 = DialogSudGameSpy3Binding.bind(dialogSudGameSpy3);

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

      // The cast runs only after all lookups succeed; a root of another class fails here with
      // ClassCastException.
      return new DialogSudGame6Binding((FrameLayout) rootView, binding_dialogSudGameSpy2, binding_dialogSudGameSpy3, game1Close, game1DescIv, game1DescTv, game1Negative, game1Positive, game1Title);
    }
    // getResourceName gives the package:type/name form, so a missing game1_title yields a message
    // ending in ":id/game1_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
