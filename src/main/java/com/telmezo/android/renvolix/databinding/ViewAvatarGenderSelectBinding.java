/*
 * Binds the view_avatar_gender_select layout, which is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. inflate adds the layout's views under
 * parent and then calls bind on parent. bind finds the two CftFrameLayout children and the
 * Guideline by id, or throws naming the first one that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ViewAvatarGenderSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CftFrameLayout flAvatarFemale;

  @NonNull
  public final CftFrameLayout flAvatarMale;

  @NonNull
  public final Guideline guideline;

  private ViewAvatarGenderSelectBinding(@NonNull View rootView,
      @NonNull CftFrameLayout flAvatarFemale, @NonNull CftFrameLayout flAvatarMale,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.flAvatarFemale = flAvatarFemale;
    this.flAvatarMale = flAvatarMale;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException labelled "parent" before
    // inflation starts, since this binding can only inflate into a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups in bind
    // search parent rather than a separate root.
    inflater.inflate(R.layout.view_avatar_gender_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarGenderSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view in the order flAvatarFemale, flAvatarMale, guideline,
    // and only that view is reported.
    missingId: {
      id = R.id.flAvatarFemale;
      CftFrameLayout flAvatarFemale = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarFemale == null) {
        break missingId;
      }

      id = R.id.flAvatarMale;
      CftFrameLayout flAvatarMale = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarMale == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ViewAvatarGenderSelectBinding(rootView, flAvatarFemale, flAvatarMale, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
