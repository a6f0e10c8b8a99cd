/*
 * Binds the instruction dialog layout, whose root is a FrameLayout holding a content container, a
 * confirm text, two title texts, a divider and a RecyclerView. The inflate overloads inflate the
 * layout and hand its root to bind. bind looks up six children in a fixed order and either returns
 * a holder with final references or throws naming the first missing one. The root is stored twice:
 * once privately for getRoot and once as the public rootView field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveMatchGameInstructBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dialogInstructConfirm;

  /**
   * Declared as a plain View, so callers get only the base View methods on the divider.
   */
  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final TextView dialogTitleLeft;

  @NonNull
  public final TextView dialogTitleRight;

  @NonNull
  public final RecyclerView instructRv;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  private DialogLiveMatchGameInstructBinding(@NonNull FrameLayout rootView_,
      @NonNull ConstraintLayout contentView, @NonNull TextView dialogInstructConfirm,
      @NonNull View dialogTitleDivider, @NonNull TextView dialogTitleLeft,
      @NonNull TextView dialogTitleRight, @NonNull RecyclerView instructRv,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.contentView = contentView;
    this.dialogInstructConfirm = dialogInstructConfirm;
    this.dialogTitleDivider = dialogTitleDivider;
    this.dialogTitleLeft = dialogTitleLeft;
    this.dialogTitleRight = dialogTitleRight;
    this.instructRv = instructRv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogLiveMatchGameInstructBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMatchGameInstructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only provides layout params, and addView
    // below does the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_match_game_instruct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMatchGameInstructBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return with id naming the absent view. content_view is checked
    // first and instruct_rv last, so the earliest missing view in that order is the one reported.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_instruct_confirm;
      TextView dialogInstructConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstructConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.dialog_title_left;
      TextView dialogTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLeft == null) {
        break missingId;
      }

      id = R.id.dialog_title_right;
      TextView dialogTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleRight == null) {
        break missingId;
      }

      id = R.id.instruct_rv;
      RecyclerView instructRv = ViewBindings.findChildViewById(rootView, id);
      if (instructRv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every child lookup
      // has already succeeded.
      FrameLayout rootView0 = (FrameLayout) rootView;

      // The first and last arguments are the same FrameLayout object, filling both the private
      // root and the public rootView field.
      return new DialogLiveMatchGameInstructBinding((FrameLayout) rootView, contentView,
          dialogInstructConfirm, dialogTitleDivider, dialogTitleLeft, dialogTitleRight, instructRv,
          rootView0);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
