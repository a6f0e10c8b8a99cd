/*
 * Binds the personal dynamic "more" dialog layout, a RelativeLayout holding three dividers and
 * four text actions, into final fields. Inflation always goes through bind, which resolves the
 * seven child ids in order and throws at the first one it cannot find. An instance therefore
 * exists only when every view is present. The binding keeps references only and adds no listeners
 * or state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogPersonalDynamicMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three dividers are held as plain View, and their widget type is not checked.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView dynamicMoreCancel;

  @NonNull
  public final TextView dynamicMoreDelete;

  @NonNull
  public final TextView dynamicMoreTop;

  @NonNull
  public final TextView dynamicMoreVisible;

  /**
   * Arguments are positional and must match the call in bind. Several parameters share a type, so
   * swapping two of them would still compile and bind the wrong view.
   */
  private DialogPersonalDynamicMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull TextView dynamicMoreCancel, @NonNull TextView dynamicMoreDelete,
      @NonNull TextView dynamicMoreTop, @NonNull TextView dynamicMoreVisible) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dynamicMoreCancel = dynamicMoreCancel;
    this.dynamicMoreDelete = dynamicMoreDelete;
    this.dynamicMoreTop = dynamicMoreTop;
    this.dynamicMoreVisible = dynamicMoreVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is not attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static DialogPersonalDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalDynamicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attachment, when requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_personal_dynamic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalDynamicMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // The order is divider_1 through divider_3, then cancel, delete, top and visible. With
    // divider_2 and dynamic_more_top both absent, id stays R.id.divider_2, and that is the name
    // reported.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.dynamic_more_cancel;
      TextView dynamicMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMoreCancel == null) {
        break missingId;
      }

      id = R.id.dynamic_more_delete;
      TextView dynamicMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMoreDelete == null) {
        break missingId;
      }

      id = R.id.dynamic_more_top;
      TextView dynamicMoreTop = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMoreTop == null) {
        break missingId;
      }

      id = R.id.dynamic_more_visible;
      TextView dynamicMoreVisible = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMoreVisible == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after every
      // child is found.
      return new DialogPersonalDynamicMoreBinding((RelativeLayout) rootView, divider1, divider2,
          divider3, dynamicMoreCancel, dynamicMoreDelete, dynamicMoreTop, dynamicMoreVisible);
    }
    // The message is built from the resource name of id, so it matches the id used in the layout
    // rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
