/*
 * Binds the trial-no-chance dialog layout. It exposes a play button, close and tip images, a tip
 * background frame, a LinearLayout, title, description and tip text views, and a ConstraintLayout
 * Group. inflate builds the tree from dialog_lucky_scrolls_trial_no_chance, and bind resolves nine
 * children in a fixed order, stopping at the first absent one. Only bind calls the private
 * constructor, so every field of a returned instance refers to a view that was found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogLuckyScrollsTrialNoChanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftTextButton btnPlay;

  @NonNull
  public final CftFrameLayout flTipBg;

  /**
   * A ConstraintLayout Group is looked up by id like any other child, so the layout must declare
   * group_tip or bind fails.
   */
  @NonNull
  public final Group groupTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llFistPlayTip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogLuckyScrollsTrialNoChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftTextButton btnPlay, @NonNull CftFrameLayout flTipBg, @NonNull Group groupTip,
      @NonNull ImageView ivClose, @NonNull ImageView ivTip, @NonNull LinearLayout llFistPlayTip,
      @NonNull TextView tvDesc, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.flTipBg = flTipBg;
    this.groupTip = groupTip;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.llFistPlayTip = llFistPlayTip;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyScrollsTrialNoChanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyScrollsTrialNoChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params. Attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_scrolls_trial_no_chance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyScrollsTrialNoChanceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on any break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_play;
      // The lookup's result type is checked on assignment. A view with this id that is not a
      // CftTextButton causes a ClassCastException here rather than a null result.
      CftTextButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.fl_tip_bg;
      CftFrameLayout flTipBg = ViewBindings.findChildViewById(rootView, id);
      if (flTipBg == null) {
        break missingId;
      }

      id = R.id.group_tip;
      Group groupTip = ViewBindings.findChildViewById(rootView, id);
      if (groupTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_fist_play_tip;
      LinearLayout llFistPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (llFistPlayTip == null) {
        break missingId;
      }

      // This id is camel-case while the ids around it use underscores. The lookup must match the
      // id exactly as it is declared.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root of another type fails here
      // with ClassCastException.
      return new DialogLuckyScrollsTrialNoChanceBinding((ConstraintLayout) rootView, btnPlay, flTipBg,
          groupTip, ivClose, ivTip, llFistPlayTip, tvDesc, tvTip, tvTitle);
    }
    // Example: if fl_tip_bg is absent, btn_play has already been found, id holds R.id.fl_tip_bg,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
