/*
 * Wraps the dialog_live_room_save layout in typed fields. inflate builds the tree and calls bind,
 * which requires seven child views, two of them Guideline objects, to be found by id under a
 * ConstraintLayout root. On success, the private constructor stores them. On the first missing id,
 * bind throws a NullPointerException naming it, so a layout change that drops a view fails at bind
 * time rather than when the field is used.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveRoomSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are views too, so they must be present and are bound like the visible children.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSaveClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  private DialogLiveRoomSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull ImageView ivLogo, @NonNull ImageView ivSaveClose,
      @NonNull TextView tvContent, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.container = container;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivLogo = ivLogo;
    this.ivSaveClose = ivSaveClose;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false makes the inflater return the layout root itself,
    // ready for bind. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_live_room_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order here decides which id is reported when several are missing: container is checked
    // first and tv_save last.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_save_close;
      ImageView ivSaveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Casting the root happens only after every child is found, so a missing child is reported
      // ahead of a wrong root type.
      return new DialogLiveRoomSaveBinding((ConstraintLayout) rootView, container, guideLeft,
          guideRight, ivLogo, ivSaveClose, tvContent, tvSave);
    }
    // For instance, a layout without iv_save_close passes four lookups, and the message then ends
    // with id/iv_save_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
