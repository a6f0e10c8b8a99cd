/*
 * Binds a HorizontalScrollView-rooted row of five controls, each a TextView paired with an
 * ImageView. inflate loads the layout resource and passes its root to bind, which looks up the ten
 * children by id in a fixed order, stops at the first one absent and reports its resource name in
 * a NullPointerException; when all are present it returns a holder exposing them as public final
 * fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOnlyLiveSingOptionViewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Each control has a TextView field and a matching Iv-suffixed ImageView field, found under
   * separate ids.
   */
  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView nextBtnIv;

  @NonNull
  public final TextView optionsBtn;

  @NonNull
  public final ImageView optionsBtnIv;

  @NonNull
  public final TextView playBtn;

  @NonNull
  public final ImageView playBtnIv;

  @NonNull
  public final TextView restartBtn;

  @NonNull
  public final ImageView restartBtnIv;

  @NonNull
  public final TextView stopBtn;

  @NonNull
  public final ImageView stopBtnIv;

  /**
   * Private, so instances come only from bind; because the TextView and ImageView parameters
   * alternate and several share a type, reordering arguments in that call would compile yet bind
   * the wrong views.
   */
  private LayoutOnlyLiveSingOptionViewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView nextBtn, @NonNull ImageView nextBtnIv, @NonNull TextView optionsBtn,
      @NonNull ImageView optionsBtnIv, @NonNull TextView playBtn, @NonNull ImageView playBtnIv,
      @NonNull TextView restartBtn, @NonNull ImageView restartBtnIv, @NonNull TextView stopBtn,
      @NonNull ImageView stopBtnIv) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.nextBtnIv = nextBtnIv;
    this.optionsBtn = optionsBtn;
    this.optionsBtnIv = optionsBtnIv;
    this.playBtn = playBtn;
    this.playBtnIv = playBtnIv;
    this.restartBtn = restartBtn;
    this.restartBtnIv = restartBtnIv;
    this.stopBtn = stopBtn;
    this.stopBtnIv = stopBtnIv;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutOnlyLiveSingOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyLiveSingOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, which bind needs; parent is only
    // used to build the root's layout params.
    View root = inflater.inflate(2131560207, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyLiveSingOptionViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path knows which id failed.
    int id;
    // A null result breaks out of this block, skipping the return; e.g. if nextBtnIv and stopBtn
    // are both missing, the check on nextBtnIv breaks first and only its id is reported.
    missingId: {
      id = 2131369221;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = 2131369222;
      ImageView nextBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnIv == null) {
        break missingId;
      }

      id = 2131369440;
      TextView optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = 2131369441;
      ImageView optionsBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtnIv == null) {
        break missingId;
      }

      id = 2131369628;
      TextView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = 2131369629;
      ImageView playBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (playBtnIv == null) {
        break missingId;
      }

      id = 2131370445;
      TextView restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = 2131370446;
      ImageView restartBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (restartBtnIv == null) {
        break missingId;
      }

      id = 2131371981;
      TextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = 2131371982;
      ImageView stopBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (stopBtnIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a HorizontalScrollView, and
      // it only runs after all ten lookups have passed.
      return new LayoutOnlyLiveSingOptionViewBinding((HorizontalScrollView) rootView, nextBtn,
          nextBtnIv, optionsBtn, optionsBtnIv, playBtn, playBtnIv, restartBtn, restartBtnIv,
          stopBtn, stopBtnIv);
    }
    // getResourceName converts the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
