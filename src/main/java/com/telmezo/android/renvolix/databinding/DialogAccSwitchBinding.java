/*
 * Binds dialog_acc_switch, a RelativeLayout root with eight required children of mixed widget
 * types, including a RealtimeBlurView, a LottieAnimationView and a KaraGradientTextView. Both
 * inflate overloads build the tree from the layout and pass its root to bind, which resolves each
 * child by id before the holder is created. If any child is absent, no binding is returned and an
 * exception names the first missing id. All fields are final, so a holder always points at the
 * same views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

public final class DialogAccSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final RealtimeBlurView karaBlurView;

  @NonNull
  public final RelativeLayout loadView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final KaraGradientTextView tvLoading;

  @NonNull
  public final TextView tvRey;

  @NonNull
  public final LottieAnimationView viewLoad;

  @NonNull
  public final RelativeLayout viewRetry;

  private DialogAccSwitchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQuit,
      @NonNull RealtimeBlurView karaBlurView, @NonNull RelativeLayout loadView,
      @NonNull TextView tvError, @NonNull KaraGradientTextView tvLoading, @NonNull TextView tvRey,
      @NonNull LottieAnimationView viewLoad, @NonNull RelativeLayout viewRetry) {
    this.rootView = rootView;
    this.ivQuit = ivQuit;
    this.karaBlurView = karaBlurView;
    this.loadView = loadView;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
    this.tvRey = tvRey;
    this.viewLoad = viewLoad;
    this.viewRetry = viewRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the root exactly once;
    // with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_acc_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The eight lookups run in field declaration order; if both tv_error and view_load are absent,
    // only tv_error is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.iv_quit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.kara_blur_view;
      RealtimeBlurView karaBlurView = ViewBindings.findChildViewById(rootView, id);
      if (karaBlurView == null) {
        break missingId;
      }

      id = R.id.load_view;
      RelativeLayout loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      // The declared type must match the widget in the layout: the generic findChildViewById
      // result is cast on assignment, so a plain TextView under this id would throw
      // ClassCastException.
      KaraGradientTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_rey;
      TextView tvRey = ViewBindings.findChildViewById(rootView, id);
      if (tvRey == null) {
        break missingId;
      }

      id = R.id.view_load;
      LottieAnimationView viewLoad = ViewBindings.findChildViewById(rootView, id);
      if (viewLoad == null) {
        break missingId;
      }

      id = R.id.view_retry;
      RelativeLayout viewRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewRetry == null) {
        break missingId;
      }

      // Each argument was already checked non-null above, matching the @NonNull fields; only the
      // root cast can still fail here.
      return new DialogAccSwitchBinding((RelativeLayout) rootView, ivQuit, karaBlurView, loadView,
          tvError, tvLoading, tvRey, viewLoad, viewRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
