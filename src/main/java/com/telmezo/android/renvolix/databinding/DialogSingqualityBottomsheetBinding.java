/*
 * Exposes the views of the dialog_singquality_bottomsheet layout, whose root is a LinearLayout, as
 * five typed child fields: two check boxes, two LinearLayout containers and an ImageView. The
 * inflate methods produce the root and pass it to bind. bind looks each id up in turn and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogSingqualityBottomsheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a tree with a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two check boxes and their containers are independent fields, and this class sets no
   * checked state or listeners on any of them.
   */
  @NonNull
  public final AppCompatCheckBox checkboxHqNormal;

  @NonNull
  public final AppCompatCheckBox checkboxHqQuality;

  @NonNull
  public final LinearLayout containerHqNormal;

  @NonNull
  public final LinearLayout containerHqQuality;

  @NonNull
  public final ImageView memberDay;

  private DialogSingqualityBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxHqNormal, @NonNull AppCompatCheckBox checkboxHqQuality,
      @NonNull LinearLayout containerHqNormal, @NonNull LinearLayout containerHqQuality,
      @NonNull ImageView memberDay) {
    this.rootView = rootView;
    this.checkboxHqNormal = checkboxHqNormal;
    this.checkboxHqQuality = checkboxHqQuality;
    this.containerHqNormal = containerHqNormal;
    this.containerHqQuality = containerHqQuality;
    this.memberDay = memberDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingqualityBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is attached by
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static DialogSingqualityBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_singquality_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingqualityBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the missing view's id. Only the path where
    // every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.checkbox_hq_normal;
      AppCompatCheckBox checkboxHqNormal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHqNormal == null) {
        break missingId;
      }

      id = R.id.checkbox_hq_quality;
      AppCompatCheckBox checkboxHqQuality = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHqQuality == null) {
        break missingId;
      }

      id = R.id.container_hq_normal;
      LinearLayout containerHqNormal = ViewBindings.findChildViewById(rootView, id);
      if (containerHqNormal == null) {
        break missingId;
      }

      id = R.id.container_hq_quality;
      LinearLayout containerHqQuality = ViewBindings.findChildViewById(rootView, id);
      if (containerHqQuality == null) {
        break missingId;
      }

      id = R.id.member_day;
      ImageView memberDay = ViewBindings.findChildViewById(rootView, id);
      if (memberDay == null) {
        break missingId;
      }

      return new DialogSingqualityBottomsheetBinding((LinearLayout) rootView, checkboxHqNormal,
          checkboxHqQuality, containerHqNormal, containerHqQuality, memberDay);
    }
    // Example: if member_day is absent, the first four lookups succeed, id ends as
    // R.id.member_day, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
