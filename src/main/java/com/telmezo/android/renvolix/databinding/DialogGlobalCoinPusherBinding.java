/*
 * Binds the views of a dialog layout whose root is a FrameLayout into final public fields. inflate
 * inflates the layout resource, optionally adds it to a parent and delegates to bind. bind looks
 * up five required children in a fixed order and stops at the first one missing, reporting its
 * resource name. The root is stored twice: privately as root for getRoot and publicly as rootView.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGlobalCoinPusherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Despite sharing its name with bind's parameter, this holds the same FrameLayout object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final TextView tvTitle;

  private DialogGlobalCoinPusherBinding(@NonNull FrameLayout root, @NonNull Space bottomSpace,
      @NonNull ImageView ivIcon, @NonNull FrameLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvStartGame, @NonNull TextView tvTitle) {
    this.root = root;
    this.bottomSpace = bottomSpace;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvStartGame = tvStartGame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGlobalCoinPusherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no LayoutParams from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlobalCoinPusherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558841, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlobalCoinPusherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362943;
      // findChildViewById is generic, so the result is cast to Space on assignment. A view of
      // another type under this id throws ClassCastException rather than taking the missing-id
      // path.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = 2131366933;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      FrameLayout rootView2 = (FrameLayout) rootView;

      id = 2131372889;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = 2131373189;
      TextView tvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGame == null) {
        break missingId;
      }

      id = 2131373214;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGlobalCoinPusherBinding((FrameLayout) rootView, bottomSpace, ivIcon, rootView2, tvClose, tvStartGame, tvTitle);
    }
    // getResourceName turns the id that failed into its full resource name for the message, and
    // throws Resources.NotFoundException if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
