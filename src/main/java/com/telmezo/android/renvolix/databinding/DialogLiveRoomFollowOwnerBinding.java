/*
 * Binds the dialog_live_room_follow_owner layout to typed fields. inflate builds the view tree,
 * bind finds six required child views by id and casts the root, and the constructor stores them.
 * The root reaches the binding twice: as the private rootView_ returned by getRoot and as the
 * public rootView field, both holding the same object. A missing child stops bind with a
 * NullPointerException naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class DialogLiveRoomFollowOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView quitBtn;

  @NonNull
  public final LinearLayout quitFollowBtn;

  /**
   * Same instance as rootView_. It is taken from the cast root rather than by lookup, because
   * findChildViewById only searches beneath the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  private DialogLiveRoomFollowOwnerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ShapeableImageView avatarView, @NonNull View bgView, @NonNull TextView ownerName,
      @NonNull TextView quitBtn, @NonNull LinearLayout quitFollowBtn,
      @NonNull ConstraintLayout rootView, @NonNull TextView tips) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.bgView = bgView;
    this.ownerName = ownerName;
    this.quitBtn = quitBtn;
    this.quitFollowBtn = quitFollowBtn;
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogLiveRoomFollowOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomFollowOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_room_follow_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomFollowOwnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and each failure breaks out with id still naming that view, so
    // the report after the block always names the first one missing.
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      TextView quitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitBtn == null) {
        break missingId;
      }

      id = R.id.quit_follow_btn;
      LinearLayout quitFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitFollowBtn == null) {
        break missingId;
      }

      // The root cast happens before the tips lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if tips is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The first and seventh arguments are the same cast root, which is why getRoot and the
      // public rootView field return the same view.
      return new DialogLiveRoomFollowOwnerBinding((ConstraintLayout) rootView, avatarView, bgView,
          ownerName, quitBtn, quitFollowBtn, rootView_, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
