/*
 * Binds the record-audio bottom bar layout, whose root is a SingRecordAudioBottomWidget, to five
 * ImageViews, an AvatarView and five TextViews. Both inflate overloads feed the inflated root to
 * bind. bind resolves all eleven children by id in the order the fields are declared and stops at
 * the first one missing. The returned holder keeps the root and every child as fields, and getRoot
 * returns the root typed as the widget, so callers need no cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.widget.SingRecordAudioBottomWidget;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class LayoutRecordAudioBottomContainerBinding implements ViewBinding {
  @NonNull
  private final SingRecordAudioBottomWidget rootView;

  @NonNull
  public final ImageView btnCrop;

  @NonNull
  public final ImageView btnLeadsinger;

  @NonNull
  public final AvatarView btnLeadsingerUgcIcon;

  @NonNull
  public final ImageView btnRestart;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView btnSingfinish;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSingfinish;

  private LayoutRecordAudioBottomContainerBinding(@NonNull SingRecordAudioBottomWidget rootView,
      @NonNull ImageView btnCrop, @NonNull ImageView btnLeadsinger,
      @NonNull AvatarView btnLeadsingerUgcIcon, @NonNull ImageView btnRestart,
      @NonNull ImageView btnSetting, @NonNull ImageView btnSingfinish, @NonNull TextView tvCrop,
      @NonNull TextView tvEffect, @NonNull TextView tvRestart, @NonNull TextView tvSetting,
      @NonNull TextView tvSingfinish) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.btnLeadsinger = btnLeadsinger;
    this.btnLeadsingerUgcIcon = btnLeadsingerUgcIcon;
    this.btnRestart = btnRestart;
    this.btnSetting = btnSetting;
    this.btnSingfinish = btnSingfinish;
    this.tvCrop = tvCrop;
    this.tvEffect = tvEffect;
    this.tvRestart = tvRestart;
    this.tvSetting = tvSetting;
    this.tvSingfinish = tvSingfinish;
  }

  @Override
  @NonNull
  public SingRecordAudioBottomWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordAudioBottomContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioBottomContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps attaching separate from inflating, so bind
    // always gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_record_audio_bottom_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioBottomContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order, so when several views are absent the earliest one wins. For
    // example, if both btn_restart and tv_setting are missing, the exception names btn_restart.
    missingId: {
      id = R.id.btn_crop;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_leadsinger;
      ImageView btnLeadsinger = ViewBindings.findChildViewById(rootView, id);
      if (btnLeadsinger == null) {
        break missingId;
      }

      id = R.id.btn_leadsinger_ugc_icon;
      // The result is assigned to an AvatarView. A view of a different class under this id
      // therefore fails with ClassCastException at this assignment, not with the missing-view
      // exception.
      AvatarView btnLeadsingerUgcIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnLeadsingerUgcIcon == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      ImageView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_singfinish;
      ImageView btnSingfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnSingfinish == null) {
        break missingId;
      }

      // From here the labels are checked. All six image-side views have already been found if
      // control reaches this lookup.
      id = R.id.tv_crop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_singfinish;
      TextView tvSingfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvSingfinish == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass. A wrong root type therefore surfaces
      // only for a layout whose children are all present.
      return new LayoutRecordAudioBottomContainerBinding((SingRecordAudioBottomWidget) rootView,
          btnCrop, btnLeadsinger, btnLeadsingerUgcIcon, btnRestart, btnSetting, btnSingfinish,
          tvCrop, tvEffect, tvRestart, tvSetting, tvSingfinish);
    }
    // id still holds the last value assigned before the break, which is the id of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
