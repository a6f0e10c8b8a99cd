/*
 * Holds typed, non-null references to the eight child views of the
 * dialog_fragment_probability_gift_result layout: two CftConstraintLayout containers, a close
 * image, content and gold text views, and light, succeed and failed images. A caller either
 * inflates, which passes the new root on to bind, or binds a root it already has. bind requires
 * every child, both result images included, and throws on the first one it cannot find; otherwise
 * it returns a binding whose fields never change.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class DialogFragmentProbabilityGiftResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this and probabilityGiftResultDialog are CftConstraintLayout children with separate ids;
   * neither is the root.
   */
  @NonNull
  public final CftConstraintLayout probabilityGiftResultCl;

  @NonNull
  public final ImageView probabilityGiftResultClose;

  @NonNull
  public final TextView probabilityGiftResultContentTv;

  @NonNull
  public final CftConstraintLayout probabilityGiftResultDialog;

  /**
   * The failed and succeed images are both required, so the layout must contain both; the binding
   * itself sets no visibility on either.
   */
  @NonNull
  public final ImageView probabilityGiftResultFailed;

  @NonNull
  public final TextView probabilityGiftResultGoldTv;

  @NonNull
  public final ImageView probabilityGiftResultLight;

  @NonNull
  public final ImageView probabilityGiftResultSucceed;

  /**
   * Only bind reaches this constructor, after each view has been found, so it just stores its
   * arguments.
   */
  private DialogFragmentProbabilityGiftResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftConstraintLayout probabilityGiftResultCl,
      @NonNull ImageView probabilityGiftResultClose,
      @NonNull TextView probabilityGiftResultContentTv,
      @NonNull CftConstraintLayout probabilityGiftResultDialog,
      @NonNull ImageView probabilityGiftResultFailed,
      @NonNull TextView probabilityGiftResultGoldTv,
      @NonNull ImageView probabilityGiftResultLight,
      @NonNull ImageView probabilityGiftResultSucceed) {
    this.rootView = rootView;
    this.probabilityGiftResultCl = probabilityGiftResultCl;
    this.probabilityGiftResultClose = probabilityGiftResultClose;
    this.probabilityGiftResultContentTv = probabilityGiftResultContentTv;
    this.probabilityGiftResultDialog = probabilityGiftResultDialog;
    this.probabilityGiftResultFailed = probabilityGiftResultFailed;
    this.probabilityGiftResultGoldTv = probabilityGiftResultGoldTv;
    this.probabilityGiftResultLight = probabilityGiftResultLight;
    this.probabilityGiftResultSucceed = probabilityGiftResultSucceed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProbabilityGiftResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProbabilityGiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call; parent, when non-null, only shapes the root's layout
    // params, and attaching happens through addView afterwards.
    View root = inflater.inflate(R.layout.dialog_fragment_probability_gift_result, parent, false);
    // Requires a non-null parent when attachToParent is true, because parent is dereferenced
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProbabilityGiftResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so when a null lookup breaks out of this block, id still identifies
    // that missing view for the message below.
    missingId: {
      id = R.id.probability_gift_result_cl;
      CftConstraintLayout probabilityGiftResultCl = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultCl == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_close;
      ImageView probabilityGiftResultClose = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultClose == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_content_tv;
      TextView probabilityGiftResultContentTv = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultContentTv == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_dialog;
      // A view of another class under probability_gift_result_dialog throws ClassCastException at
      // this assignment, since the lookup's return type is generic.
      CftConstraintLayout probabilityGiftResultDialog = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultDialog == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_failed;
      ImageView probabilityGiftResultFailed = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultFailed == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_gold_tv;
      TextView probabilityGiftResultGoldTv = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultGoldTv == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_light;
      ImageView probabilityGiftResultLight = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultLight == null) {
        break missingId;
      }

      id = R.id.probability_gift_result_succeed;
      ImageView probabilityGiftResultSucceed = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftResultSucceed == null) {
        break missingId;
      }

      // Only reached with all eight views found; casting the root throws ClassCastException when
      // it is not a ConstraintLayout.
      return new DialogFragmentProbabilityGiftResultBinding((ConstraintLayout) rootView,
          probabilityGiftResultCl, probabilityGiftResultClose, probabilityGiftResultContentTv,
          probabilityGiftResultDialog, probabilityGiftResultFailed, probabilityGiftResultGoldTv,
          probabilityGiftResultLight, probabilityGiftResultSucceed);
    }
    // For instance, a layout without probability_gift_result_failed passes the first four lookups,
    // breaks at the fifth, and yields a message ending in id/probability_gift_result_failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
