/*
 * Binds the live reward exposure dialog layout to typed child references, with the root exposed
 * both through getRoot and as a public field. inflate creates the view tree and passes it to bind.
 * bind takes the root directly, then looks up each child by id in a fixed order and either builds
 * the holder or throws naming the first missing id. The two root references refer to one object.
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

/**
 * Created only through bind. Its fields are fixed once built.
 */
public final class DialogLiveRewardExposureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLiveRewardExposure;

  @NonNull
  public final View liveAnchorTaskSplit;

  @NonNull
  public final View liveExposureAll;

  @NonNull
  public final ImageView liveExposureCurrent;

  @NonNull
  public final TextView liveExposureDesc;

  @NonNull
  public final ImageView liveExposureIv;

  @NonNull
  public final TextView liveExposureProportion;

  @NonNull
  public final TextView liveExposureReward;

  @NonNull
  public final ImageView liveExposureRewardIv;

  @NonNull
  public final TextView liveExposureTitle;

  private DialogLiveRewardExposureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLiveRewardExposure, @NonNull View liveAnchorTaskSplit,
      @NonNull View liveExposureAll, @NonNull ImageView liveExposureCurrent,
      @NonNull TextView liveExposureDesc, @NonNull ImageView liveExposureIv,
      @NonNull TextView liveExposureProportion, @NonNull TextView liveExposureReward,
      @NonNull ImageView liveExposureRewardIv, @NonNull TextView liveExposureTitle) {
    this.rootView = rootView;
    this.dialogLiveRewardExposure = dialogLiveRewardExposure;
    this.liveAnchorTaskSplit = liveAnchorTaskSplit;
    this.liveExposureAll = liveExposureAll;
    this.liveExposureCurrent = liveExposureCurrent;
    this.liveExposureDesc = liveExposureDesc;
    this.liveExposureIv = liveExposureIv;
    this.liveExposureProportion = liveExposureProportion;
    this.liveExposureReward = liveExposureReward;
    this.liveExposureRewardIv = liveExposureRewardIv;
    this.liveExposureTitle = liveExposureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRewardExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRewardExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. When attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(2131558878, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRewardExposureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child is looked up, and the missing-view path is never reached.
      ConstraintLayout dialogLiveRewardExposure = (ConstraintLayout) rootView;

      // For example, if this lookup returns null, the break leaves id equal to this value, and the
      // message names the liveAnchorTaskSplit resource.
      id = 2131367697;
      View liveAnchorTaskSplit = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorTaskSplit == null) {
        break missingId;
      }

      id = 2131367777;
      View liveExposureAll = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureAll == null) {
        break missingId;
      }

      id = 2131367778;
      ImageView liveExposureCurrent = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureCurrent == null) {
        break missingId;
      }

      id = 2131367779;
      TextView liveExposureDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureDesc == null) {
        break missingId;
      }

      id = 2131367780;
      ImageView liveExposureIv = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureIv == null) {
        break missingId;
      }

      id = 2131367781;
      TextView liveExposureProportion = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureProportion == null) {
        break missingId;
      }

      id = 2131367782;
      TextView liveExposureReward = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureReward == null) {
        break missingId;
      }

      id = 2131367783;
      ImageView liveExposureRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureRewardIv == null) {
        break missingId;
      }

      id = 2131367784;
      TextView liveExposureTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveExposureTitle == null) {
        break missingId;
      }

      // The same root appears twice, once as the private root and once as the public field.
      return new DialogLiveRewardExposureBinding((ConstraintLayout) rootView,
          dialogLiveRewardExposure, liveAnchorTaskSplit, liveExposureAll, liveExposureCurrent,
          liveExposureDesc, liveExposureIv, liveExposureProportion, liveExposureReward,
          liveExposureRewardIv, liveExposureTitle);
    }
    // id still holds the lookup that failed. An id with no resource name makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
