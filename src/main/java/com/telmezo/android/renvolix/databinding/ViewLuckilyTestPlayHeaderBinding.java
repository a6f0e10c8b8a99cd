/*
 * Binds the view_luckily_test_play_header layout, whose root is a CftConstraintLayout, to typed
 * fields. These cover its play button, role and times groups, tip icon, three labels, play-time
 * and role text, tag button and divider line. inflate inflates detached, optionally adds the root
 * to the given parent, and passes the root to bind. bind resolves children one id at a time in a
 * fixed order and throws on the first missing one, so a binding is built only when all eleven
 * children are present. The root is exposed twice: through getRoot and as clContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ViewLuckilyTestPlayHeaderBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftTextButton btnPlay;

  /**
   * References the same object that getRoot returns, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final CftConstraintLayout clContainer;

  /**
   * ConstraintLayout Group; its visibility is applied to every view it references, and groupTimes
   * below works the same way.
   */
  @NonNull
  public final Group groupRole;

  @NonNull
  public final Group groupTimes;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final CftTextButton tvTag;

  @NonNull
  public final View viewLine;

  private ViewLuckilyTestPlayHeaderBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftTextButton btnPlay, @NonNull CftConstraintLayout clContainer,
      @NonNull Group groupRole, @NonNull Group groupTimes, @NonNull ImageView ivTip,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvPlayTime, @NonNull TextView tvRole, @NonNull CftTextButton tvTag,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clContainer = clContainer;
    this.groupRole = groupRole;
    this.groupTimes = groupTimes;
    this.ivTip = ivTip;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvPlayTime = tvPlayTime;
    this.tvRole = tvRole;
    this.tvTag = tvTag;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is created detached and no parent layout params are applied.
   */
  @NonNull
  public static ViewLuckilyTestPlayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckilyTestPlayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled through addView below rather than by the inflater, so the returned
    // view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_luckily_test_play_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckilyTestPlayHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, except that clContainer needs none, and any miss breaks out with
    // id set to the id that was not found. For example, if btnPlay is found but groupRole is not,
    // id is R.id.groupRole and the exception message names it.
    missingId: {
      id = R.id.btnPlay;
      CftTextButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The container is the root view itself
      CftConstraintLayout clContainer = (CftConstraintLayout) rootView;

      // The cast just above runs before these lookups, so a root that is not a CftConstraintLayout
      // fails with ClassCastException even when later ids would also be missing.
      id = R.id.groupRole;
      Group groupRole = ViewBindings.findChildViewById(rootView, id);
      if (groupRole == null) {
        break missingId;
      }

      id = R.id.groupTimes;
      Group groupTimes = ViewBindings.findChildViewById(rootView, id);
      if (groupTimes == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvTag;
      CftTextButton tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewLuckilyTestPlayHeaderBinding((CftConstraintLayout) rootView, btnPlay,
          clContainer, groupRole, groupTimes, ivTip, tvLabel1, tvLabel2, tvLabel3, tvPlayTime,
          tvRole, tvTag, viewLine);
    }
    // Reached only through a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
