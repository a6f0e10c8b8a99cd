/*
 * Binds the dialog_sud_game_over layout to typed fields under a FrameLayout root. The fields are a
 * content ConstraintLayout, two image views, a RecyclerView and five text views. Both inflate
 * overloads create the tree and then call bind. bind resolves all nine children by id in
 * declaration order and returns an immutable holder. If any one is missing it throws, naming the
 * first absent id. Callers that already hold an inflated view, such as a dialog's content, can
 * call bind directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogSudGameOverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested ConstraintLayout inside the FrameLayout root; it is a separate object from getRoot(),
   * so layout changes to it do not touch the outer frame.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivStick;

  @NonNull
  public final ImageView ivWinState;

  /**
   * Only the view is bound here; adapter and layout manager are not set by this class, so the
   * caller must attach them before items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGetIntegral;

  @NonNull
  public final TextView tvGetStickNum;

  @NonNull
  public final TextView tvLikeGetIntegral;

  private DialogSudGameOverBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivStick,
      @NonNull ImageView ivWinState, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvGetIntegral,
      @NonNull TextView tvGetStickNum, @NonNull TextView tvLikeGetIntegral) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivStick = ivStick;
    this.ivWinState = ivWinState;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvGetIntegral = tvGetIntegral;
    this.tvGetStickNum = tvGetStickNum;
    this.tvLikeGetIntegral = tvLikeGetIntegral;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's root rather than parent;
    // parent only lends layout params unless attachToParent is true, in which case addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_sud_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudGameOverBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so at a break id names exactly the view that
    // was not found; lookups stop at the first failure, so a tree missing both iv_stick and
    // tv_desc reports only iv_stick.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_stick;
      ImageView ivStick = ViewBindings.findChildViewById(rootView, id);
      if (ivStick == null) {
        break missingId;
      }

      id = R.id.iv_win_state;
      ImageView ivWinState = ViewBindings.findChildViewById(rootView, id);
      if (ivWinState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The typed assignment casts the found view; if recyclerView in the layout were some other
      // widget, this throws ClassCastException instead of reaching the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get_integral;
      TextView tvGetIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIntegral == null) {
        break missingId;
      }

      id = R.id.tv_get_stick_num;
      TextView tvGetStickNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStickNum == null) {
        break missingId;
      }

      id = R.id.tv_like_get_integral;
      TextView tvLikeGetIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeGetIntegral == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast requires the layout's top
      // element to be a FrameLayout.
      return new DialogSudGameOverBinding((FrameLayout) rootView, clContent, ivStick, ivWinState,
          recyclerView, tvConfirm, tvDesc, tvGetIntegral, tvGetStickNum, tvLikeGetIntegral);
    }
    // getResourceName maps the failing int id back to a package:id/entry string, so the message
    // reads like Missing required view with ID: <package>:id/tv_get_integral instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
