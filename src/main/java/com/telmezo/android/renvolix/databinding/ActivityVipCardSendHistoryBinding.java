/*
 * Binds the views of the activity_vip_card_send_history layout to typed fields so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves all sixteen child views and only then calls the private
 * constructor, so a returned binding never holds a null field. A missing child stops binding with
 * a NullPointerException that names the first absent id, and the root must be a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ActivityVipCardSendHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final CftTextButton btnSend;

  @NonNull
  public final CftConstraintLayout clCard;

  /**
   * A ConstraintLayout Group is a helper rather than a container: a visibility change on it
   * applies to every view it references.
   */
  @NonNull
  public final Group groupContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final FrameLayout playbackGiftEffectContainer;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFromNickname;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvToNickname;

  @NonNull
  public final KaraGradientTextView tvVipLabel;

  @NonNull
  public final TextView tvVipLabel1;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every view
   * has passed its null check.
   */
  private ActivityVipCardSendHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bar, @NonNull CftTextButton btnSend,
      @NonNull CftConstraintLayout clCard, @NonNull Group groupContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivCardBg,
      @NonNull FrameLayout playbackGiftEffectContainer, @NonNull View statusBarView,
      @NonNull TextView tvBarTitle, @NonNull TextView tvDate, @NonNull TextView tvFromNickname,
      @NonNull TextView tvLabel, @NonNull TextView tvToNickname,
      @NonNull KaraGradientTextView tvVipLabel, @NonNull TextView tvVipLabel1,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnSend = btnSend;
    this.clCard = clCard;
    this.groupContainer = groupContainer;
    this.ivBack = ivBack;
    this.ivCardBg = ivCardBg;
    this.playbackGiftEffectContainer = playbackGiftEffectContainer;
    this.statusBarView = statusBarView;
    this.tvBarTitle = tvBarTitle;
    this.tvDate = tvDate;
    this.tvFromNickname = tvFromNickname;
    this.tvLabel = tvLabel;
    this.tvToNickname = tvToNickname;
    this.tvVipLabel = tvVipLabel;
    this.tvVipLabel1 = tvVipLabel1;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and stays detached for
   * the caller to place.
   */
  @NonNull
  public static ActivityVipCardSendHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCardSendHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params without
    // attaching. Attaching is done below, so the binding always wraps the inflated view rather
    // than parent, which is what the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_vip_card_send_history, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCardSendHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls to the error path, with id
    // still holding the lookup that failed. Lookups run in this order, so if both tvDate and
    // tvLabel are absent, the error names tvDate.
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btnSend;
      CftTextButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clCard;
      CftConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.group_container;
      Group groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.playback_gift_effect_container;
      FrameLayout playbackGiftEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackGiftEffectContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFromNickname;
      TextView tvFromNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvFromNickname == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvToNickname;
      TextView tvToNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvToNickname == null) {
        break missingId;
      }

      id = R.id.tvVipLabel;
      // This is the app's own gradient text view; if the layout gives this id to another view
      // class, the assignment throws ClassCastException instead of the missing-view error.
      KaraGradientTextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      id = R.id.tvVipLabel1;
      TextView tvVipLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel1 == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new ActivityVipCardSendHistoryBinding((ConstraintLayout) rootView, bar, btnSend,
          clCard, groupContainer, ivBack, ivCardBg, playbackGiftEffectContainer, statusBarView,
          tvBarTitle, tvDate, tvFromNickname, tvLabel, tvToNickname, tvVipLabel, tvVipLabel1,
          viewDivider);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/tvDate, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
