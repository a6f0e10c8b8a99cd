/*
 * Wraps the operate-button layout: a ConstraintLayout root, two Group helpers, two image views and
 * two BorderTextViewV2 text views. The inflate overloads inflate the layout unattached, attach it
 * to the parent only on request, and then hand the root to bind. bind casts the root, looks up the
 * six children by id in a fixed order, and builds the binding only when all are found. A missing
 * child stops the search and is reported by resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.BorderTextViewV2;

public final class SudGameOperateBtnLayoutBinding implements ViewBinding {
  /**
   * Same object as flOperation, since bind passes the root in twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flOperation;

  /**
   * Group is a ConstraintLayout helper view that, per the library, applies its visibility to the
   * views it references. It is found by id like any other child.
   */
  @NonNull
  public final Group groupJoinGame;

  @NonNull
  public final Group groupReadyGame;

  @NonNull
  public final ImageView ivJoinGame;

  @NonNull
  public final ImageView ivReadyGame;

  @NonNull
  public final BorderTextViewV2 tvJoinGame;

  @NonNull
  public final BorderTextViewV2 tvReadyGame;

  /**
   * Private, so only bind creates instances.
   */
  private SudGameOperateBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flOperation, @NonNull Group groupJoinGame,
      @NonNull Group groupReadyGame, @NonNull ImageView ivJoinGame,
      @NonNull ImageView ivReadyGame, @NonNull BorderTextViewV2 tvJoinGame,
      @NonNull BorderTextViewV2 tvReadyGame) {
    this.rootView = rootView;
    this.flOperation = flOperation;
    this.groupJoinGame = groupJoinGame;
    this.groupReadyGame = groupReadyGame;
    this.ivJoinGame = ivJoinGame;
    this.ivReadyGame = ivReadyGame;
    this.tvJoinGame = tvJoinGame;
    this.tvReadyGame = tvReadyGame;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameOperateBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameOperateBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sud_game_operate_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameOperateBtnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout flOperation = (ConstraintLayout) rootView;

      // For example, if groupJoinGame is found but groupReadyGame is not, id holds
      // R.id.groupReadyGame at the break.
      id = R.id.groupJoinGame;
      Group groupJoinGame = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinGame == null) {
        break missingId;
      }

      id = R.id.groupReadyGame;
      Group groupReadyGame = ViewBindings.findChildViewById(rootView, id);
      if (groupReadyGame == null) {
        break missingId;
      }

      id = R.id.ivJoinGame;
      ImageView ivJoinGame = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinGame == null) {
        break missingId;
      }

      id = R.id.ivReadyGame;
      ImageView ivReadyGame = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyGame == null) {
        break missingId;
      }

      id = R.id.tvJoinGame;
      // The generic lookup is cast on assignment, so a view with this id that is not a
      // BorderTextViewV2 throws ClassCastException instead of the missing-view exception.
      BorderTextViewV2 tvJoinGame = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGame == null) {
        break missingId;
      }

      id = R.id.tvReadyGame;
      BorderTextViewV2 tvReadyGame = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyGame == null) {
        break missingId;
      }

      return new SudGameOperateBtnLayoutBinding((ConstraintLayout) rootView, flOperation,
          groupJoinGame, groupReadyGame, ivJoinGame, ivReadyGame, tvJoinGame, tvReadyGame);
    }
    // Only a break reaches here; the message carries the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
