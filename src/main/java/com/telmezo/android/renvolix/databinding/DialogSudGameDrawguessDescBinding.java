/*
 * Binds the dialog_sud_game_drawguess_desc layout to typed fields under a ConstraintLayout root: a
 * background view, a close control, a description image and text, two action texts and a title.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves all seven
 * children by id in a fixed order and wraps them with the root in an immutable holder. If any
 * child is absent it throws, naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogSudGameDrawguessDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast, whatever widget the
   * layout uses for it.
   */
  @NonNull
  public final View game1Bg;

  @NonNull
  public final ImageFilterView game1Close;

  /**
   * Uses the app's own RoundCornerImageView type, so the layout entry for game1_desc_iv must be
   * that class or a subclass.
   */
  @NonNull
  public final RoundCornerImageView game1DescIv;

  @NonNull
  public final TextView game1DescTv;

  @NonNull
  public final TextView game1Negative;

  @NonNull
  public final TextView game1Positive;

  @NonNull
  public final TextView game1Title;

  private DialogSudGameDrawguessDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull View game1Bg, @NonNull ImageFilterView game1Close,
      @NonNull RoundCornerImageView game1DescIv, @NonNull TextView game1DescTv,
      @NonNull TextView game1Negative, @NonNull TextView game1Positive,
      @NonNull TextView game1Title) {
    this.rootView = rootView;
    this.game1Bg = game1Bg;
    this.game1Close = game1Close;
    this.game1DescIv = game1DescIv;
    this.game1DescTv = game1DescTv;
    this.game1Negative = game1Negative;
    this.game1Positive = game1Positive;
    this.game1Title = game1Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGameDrawguessDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGameDrawguessDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, not parent, so bind
    // receives the correct tree; a true attachToParent then calls addView and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_sud_game_drawguess_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGameDrawguessDescBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump to the error path while id still holds the id
    // being looked up; e.g. a tree that has game1_bg and game1_close but lacks game1_desc_iv fails
    // there and reports game1_desc_iv.
    missingId: {
      id = R.id.game1_bg;
      View game1Bg = ViewBindings.findChildViewById(rootView, id);
      if (game1Bg == null) {
        break missingId;
      }

      id = R.id.game1_close;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // layout entry of another widget type makes this line throw ClassCastException rather than
      // returning null.
      ImageFilterView game1Close = ViewBindings.findChildViewById(rootView, id);
      if (game1Close == null) {
        break missingId;
      }

      id = R.id.game1_desc_iv;
      RoundCornerImageView game1DescIv = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to ConstraintLayout, so the layout's top element must be one; all seven
      // children are known non-null by this point, which keeps every @NonNull field honest.
      return new DialogSudGameDrawguessDescBinding((ConstraintLayout) rootView, game1Bg,
          game1Close, game1DescIv, game1DescTv, game1Negative, game1Positive, game1Title);
    }
    // Runs only after a break; getResourceName converts the stored int id into its
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
