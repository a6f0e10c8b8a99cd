/*
 * Holds typed references to the layout_live_sing_option_view layout, a ConstraintLayout root
 * holding five TextViews. A caller gets a binding either from inflate, which inflates the layout
 * and always finishes in bind, or by calling bind on a tree inflated elsewhere. bind resolves the
 * five ids in a fixed order, throws on the first absent one, and otherwise passes all five to the
 * private constructor.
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

public final class LayoutLiveSingOptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView optionsBtn;

  @NonNull
  public final TextView playBtn;

  @NonNull
  public final TextView restartBtn;

  @NonNull
  public final TextView stopBtn;

  /**
   * All five parameters share the TextView type, so this order must match the argument order at
   * the return in bind. Swapping two would still compile but would leave fields pointing at the
   * wrong views.
   */
  private LayoutLiveSingOptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nextBtn, @NonNull TextView optionsBtn, @NonNull TextView playBtn,
      @NonNull TextView restartBtn, @NonNull TextView stopBtn) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.optionsBtn = optionsBtn;
    this.playBtn = playBtn;
    this.restartBtn = restartBtn;
    this.stopBtn = stopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSingOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveSingOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by hand so that bind receives the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.layout_live_sing_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveSingOptionViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is next, options, play, restart, stop. For example, with play_btn and
      // stop_btn both missing, the block is left at play_btn, and the message names only play_btn.
      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.options_btn;
      TextView optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      TextView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.restart_btn;
      TextView restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      TextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a wrong root type is reported only
      // when all five children exist.
      return new LayoutLiveSingOptionViewBinding((ConstraintLayout) rootView, nextBtn, optionsBtn,
          playBtn, restartBtn, stopBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
