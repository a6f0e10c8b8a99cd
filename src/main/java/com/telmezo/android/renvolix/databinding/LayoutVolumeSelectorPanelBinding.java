/*
 * Binds the volume selector panel, whose LinearLayout root holds five required TextViews: a cancel
 * button and four volume choices. Inflation and binding of an existing tree both go through bind.
 * bind fails fast on the first missing id, and otherwise returns an instance whose fields are set
 * only once.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutVolumeSelectorPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView volumeGreater;

  @NonNull
  public final TextView volumeLarger;

  @NonNull
  public final TextView volumeNormal;

  @NonNull
  public final TextView volumeVeryLarge;

  private LayoutVolumeSelectorPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView volumeGreater, @NonNull TextView volumeLarger,
      @NonNull TextView volumeNormal, @NonNull TextView volumeVeryLarge) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.volumeGreater = volumeGreater;
    this.volumeLarger = volumeLarger;
    this.volumeNormal = volumeNormal;
    this.volumeVeryLarge = volumeVeryLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVolumeSelectorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null. The inflater gets the parent only for
   * layout params, and addView does the actual attaching.
   */
  @NonNull
  public static LayoutVolumeSelectorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_volume_selector_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVolumeSelectorPanelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Ids are checked in this order: btn_cancel, volume_greater, volume_larger, volume_normal,
    // volume_very_large. For example, if volume_larger and volume_normal are both absent, the
    // message reports volume_larger.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.volume_greater;
      TextView volumeGreater = ViewBindings.findChildViewById(rootView, id);
      if (volumeGreater == null) {
        break missingId;
      }

      id = R.id.volume_larger;
      TextView volumeLarger = ViewBindings.findChildViewById(rootView, id);
      if (volumeLarger == null) {
        break missingId;
      }

      id = R.id.volume_normal;
      TextView volumeNormal = ViewBindings.findChildViewById(rootView, id);
      if (volumeNormal == null) {
        break missingId;
      }

      id = R.id.volume_very_large;
      TextView volumeVeryLarge = ViewBindings.findChildViewById(rootView, id);
      if (volumeVeryLarge == null) {
        break missingId;
      }

      // Unlike most of the other bindings, this root must be a LinearLayout. A ConstraintLayout
      // root would throw a ClassCastException here.
      return new LayoutVolumeSelectorPanelBinding((LinearLayout) rootView, btnCancel, volumeGreater,
          volumeLarger, volumeNormal, volumeVeryLarge);
    }
    // getResourceName turns the int id into its package:type/entry form for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
