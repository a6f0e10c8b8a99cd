/*
 * Wraps the popup_live_match_game_result layout in typed fields. inflate builds the view tree and
 * hands it to bind. bind finds the share button, container, close icon and result list by id and
 * stores them in final fields through the private constructor. Callers either inflate a new tree
 * or bind one that already exists. If a required view is absent, bind throws an exception that
 * names its id.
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

public final class PopupLiveMatchGameResultBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the root to FrameLayout without a check, so
   * a root of another type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvResult;

  private PopupLiveMatchGameResultBinding(@NonNull FrameLayout rootView, @NonNull TextView btnShare,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvResult) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveMatchGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveMatchGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root, and
    // attaching is done separately below. With attachToParent true the parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_live_match_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveMatchGameResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and breaks out, id
    // still names the missing view. For example, if btn_share is found but cl_container is not,
    // the message names cl_container.
    missingId: {
      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      return new PopupLiveMatchGameResultBinding((FrameLayout) rootView, btnShare, clContainer,
          ivClose, rvResult);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
