/*
 * Gives typed access to four views of the bomb-game layout, which is inflated straight into a
 * parent the caller supplies. inflate adds the layout's views to that parent and then binds the
 * parent itself, so getRoot returns the parent rather than a new view. bind looks up each required
 * view by id in a fixed order and fails on the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ViewBombGameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flGameContainer;

  @NonNull
  public final ShapeableImageView ivBombBg;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final CftTextButton tvBombGameRound;

  private ViewBombGameBinding(@NonNull View rootView, @NonNull FrameLayout flGameContainer,
      @NonNull ShapeableImageView ivBombBg, @NonNull ImageView ivRole,
      @NonNull CftTextButton tvBombGameRound) {
    this.rootView = rootView;
    this.flGameContainer = flGameContainer;
    this.ivBombBg = ivBombBg;
    this.ivRole = ivRole;
    this.tvBombGameRound = tvBombGameRound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate attaches the new views to parent, which
    // is why bind is given parent.
    inflater.inflate(R.layout.view_bomb_game, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBombGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names the missing view. For example, if ivRole is absent, the exception message carries the
    // resource name of R.id.ivRole, and tvBombGameRound is never looked up.
    missingId: {
      id = R.id.flGameContainer;
      FrameLayout flGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGameContainer == null) {
        break missingId;
      }

      id = R.id.ivBombBg;
      ShapeableImageView ivBombBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBombBg == null) {
        break missingId;
      }

      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tvBombGameRound;
      CftTextButton tvBombGameRound = ViewBindings.findChildViewById(rootView, id);
      if (tvBombGameRound == null) {
        break missingId;
      }

      return new ViewBombGameBinding((View) rootView, flGameContainer, ivBombBg, ivRole,
          tvBombGameRound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
