/*
 * Gives typed access to the views of the dialog_silver_coin_reward_tip layout, whose root is a
 * FrameLayout. inflate builds the layout and passes its root to bind, which looks up twelve ids
 * under the root. For two of those ids, includeTop1 and includeTop2, the found view is wrapped in
 * a binding of its own rather than stored directly. The first lookup that returns null ends bind
 * with a NullPointerException naming that id. All fields are final and set once.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogSilverCoinRewardTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CftTextButton btnCancel;

  @NonNull
  public final CftFrameLayout btnWatchAd;

  @NonNull
  public final CftFrameLayout flReward;

  @NonNull
  public final Group groupReward;

  /**
   * Unlike the other fields, this is a nested binding built from the view with id includeTop1, not
   * the view itself.
   */
  @NonNull
  public final IncludeRewardSliverCoinTopBinding includeTop1;

  /**
   * A nested binding of a different class from includeTop1, built the same way from the view with
   * id includeTop2.
   */
  @NonNull
  public final IncludeRewardSliverCoinBinding includeTop2;

  @NonNull
  public final ImageView ivRewardCenter;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvAdReward;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found and both nested
   * bindings have been built.
   */
  private DialogSilverCoinRewardTipBinding(@NonNull FrameLayout rootView,
      @NonNull CftTextButton btnCancel, @NonNull CftFrameLayout btnWatchAd,
      @NonNull CftFrameLayout flReward, @NonNull Group groupReward,
      @NonNull IncludeRewardSliverCoinTopBinding includeTop1,
      @NonNull IncludeRewardSliverCoinBinding includeTop2, @NonNull ImageView ivRewardCenter,
      @NonNull ScrollView sv, @NonNull TextView tvAdReward, @NonNull TextView tvLabel,
      @NonNull TextView tvLabel1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWatchAd = btnWatchAd;
    this.flReward = flReward;
    this.groupReward = groupReward;
    this.includeTop1 = includeTop1;
    this.includeTop2 = includeTop2;
    this.ivRewardCenter = ivRewardCenter;
    this.sv = sv;
    this.tvAdReward = tvAdReward;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSilverCoinRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent and does not attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSilverCoinRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_silver_coin_reward_tip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSilverCoinRewardTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CftTextButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_watchAd;
      CftFrameLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.fl_reward;
      CftFrameLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.groupReward;
      Group groupReward = ViewBindings.findChildViewById(rootView, id);
      if (groupReward == null) {
        break missingId;
      }

      id = R.id.includeTop1;
      View includeTop1 = ViewBindings.findChildViewById(rootView, id);
      if (includeTop1 == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later sibling is looked up, so an exception
      // thrown inside it propagates straight out and bypasses the message built below.
      IncludeRewardSliverCoinTopBinding binding_includeTop1 = IncludeRewardSliverCoinTopBinding.bind(includeTop1);

      id = R.id.includeTop2;
      View includeTop2 = ViewBindings.findChildViewById(rootView, id);
      if (includeTop2 == null) {
        break missingId;
      }
      // The same pattern as includeTop1: a null view breaks to the message below before any nested
      // bind is tried, while a found view is bound immediately.
      IncludeRewardSliverCoinBinding binding_includeTop2 = IncludeRewardSliverCoinBinding.bind(includeTop2);

      id = R.id.iv_rewardCenter;
      ImageView ivRewardCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardCenter == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_adReward;
      TextView tvAdReward = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReward == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The nested bindings, not the raw include views, are passed to the constructor, in the same
      // order as its parameters.
      return new DialogSilverCoinRewardTipBinding((FrameLayout) rootView, btnCancel, btnWatchAd,
          flReward, groupReward, binding_includeTop1, binding_includeTop2, ivRewardCenter, sv,
          tvAdReward, tvLabel, tvLabel1, tvTitle);
    }
    // id holds whichever lookup failed; for example, if includeTop2 is absent, the message names
    // that id, and neither nested binding is kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
