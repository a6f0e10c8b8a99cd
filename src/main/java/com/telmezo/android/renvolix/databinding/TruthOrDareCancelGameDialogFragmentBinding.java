/*
 * Wraps an inflated truth_or_dare_cancel_game_dialog_fragment layout, exposing a continue Button
 * and an exit Button under a FrameLayout root. The one-argument inflate delegates to the
 * three-argument one, which inflates, optionally adds the view to a parent, and calls bind. bind
 * finds both buttons inside a labeled block and breaks out at the first one missing, then reports
 * that id in a NullPointerException. The binding is constructed only when both buttons exist, so
 * its fields are never null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_cancel_game_dialog_fragment.xml}
 */
public final class TruthOrDareCancelGameDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button truthCancelGameContinueBtn;

  @NonNull
  public final Button truthCancelGameExitBtn;

  private TruthOrDareCancelGameDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button truthCancelGameContinueBtn, @NonNull Button truthCancelGameExitBtn) {
    this.rootView = rootView;
    this.truthCancelGameContinueBtn = truthCancelGameContinueBtn;
    this.truthCancelGameExitBtn = truthCancelGameExitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareCancelGameDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since parent.addView is called. attachToRoot
   * false lets the parent supply layout params without the inflater adding the view.
   */
  @NonNull
  public static TruthOrDareCancelGameDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.truth_or_dare_cancel_game_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The continue button is searched before the exit button, and the search covers only the root's
   * descendants.
   */
  @NonNull
  public static TruthOrDareCancelGameDialogFragmentBinding bind(@NonNull View rootView) {
    // After a break, id is the button that was not found. If the continue button is missing, the
    // exit button is never looked up and the message names the continue id.
    int id;
    missingId: {
      id = R.id.truth_cancel_game_continue_btn;
      Button truthCancelGameContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthCancelGameContinueBtn == null) {
        break missingId;
      }

      id = R.id.truth_cancel_game_exit_btn;
      Button truthCancelGameExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthCancelGameExitBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new TruthOrDareCancelGameDialogFragmentBinding((FrameLayout) rootView, truthCancelGameContinueBtn, truthCancelGameExitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
