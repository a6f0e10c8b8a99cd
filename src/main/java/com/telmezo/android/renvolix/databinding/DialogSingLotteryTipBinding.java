/*
 * Gives typed access to three views of the dialog_sing_lottery_tip layout under a RelativeLayout
 * root. inflate creates the tree and calls bind. bind finds each view by ID, throws a
 * NullPointerException naming the first one missing, and otherwise builds the instance whose
 * public final fields and getRoot expose the views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogSingLotteryTipBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another top element fails with a
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Only the ScrollView itself is bound. Any content inside it has no field here and must be
   * reached through this view.
   */
  @NonNull
  public final ScrollView scrollMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogSingLotteryTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ScrollView scrollMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.scrollMsg = scrollMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingLotteryTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingLotteryTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_sing_lottery_tip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingLotteryTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run btn_confirm, scroll_msg, tv_title, so only the first missing one is reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.scroll_msg;
      ScrollView scrollMsg = ViewBindings.findChildViewById(rootView, id);
      if (scrollMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSingLotteryTipBinding((RelativeLayout) rootView, btnConfirm, scrollMsg,
          tvTitle);
    }
    // For example, with only tv_title absent, the message ends with "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
