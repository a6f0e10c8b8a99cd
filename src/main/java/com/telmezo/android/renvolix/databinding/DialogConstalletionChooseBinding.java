/*
 * Binds the dialog_constalletion_choose layout, whose LinearLayout root holds a confirm text and a
 * WheelView picker. Callers inflate through either inflate method or pass an existing view to
 * bind, then read the two public fields.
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

import com.contrarywind.view.WheelView;
import com.telmezo.android.renvolix.R;

public final class DialogConstalletionChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConstellationConfirm;

  /**
   * This field is typed as the library's WheelView, so bind needs the layout to declare that
   * widget class or a subclass under this ID.
   */
  @NonNull
  public final WheelView dialogConstellationPicker;

  private DialogConstalletionChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConstellationConfirm,
      @NonNull WheelView dialogConstellationPicker) {
    this.rootView = rootView;
    this.dialogConstellationConfirm = dialogConstellationConfirm;
    this.dialogConstellationPicker = dialogConstellationPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConstalletionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConstalletionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_constalletion_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConstalletionChooseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run confirm first, then picker. Since id is set before each one, a missing
    // confirm is reported even if the picker is also absent.
    missingId: {
      id = R.id.dialog_constellation_confirm;
      TextView dialogConstellationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConstellationConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_constellation_picker;
      WheelView dialogConstellationPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogConstellationPicker == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked and throws ClassCastException for any other root type.
      return new DialogConstalletionChooseBinding((LinearLayout) rootView,
          dialogConstellationConfirm, dialogConstellationPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
