/*
 * Binds a ConstraintLayout template item holding six required views: a nested ConstraintLayout,
 * two plain Views, a DonutProgress and two ImageViews. inflate builds the layout and defers to
 * bind, which looks each up by id under the root in field order. It stops at the first one not
 * found and throws with that id's resource name. When all six are found, they are passed with the
 * root to the private constructor, the only place a binding is created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DonutProgress;

public final class ItemLiveRoomCoverCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout inside the root, not the root itself; getRoot returns the outer
   * one.
   */
  @NonNull
  public final ConstraintLayout templateContainer;

  /**
   * Typed only as View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View templateDownloadingCover;

  @NonNull
  public final DonutProgress templateDownloadingProgress;

  @NonNull
  public final ImageView templateIcon;

  @NonNull
  public final ImageView templateNeedDownloadIcon;

  @NonNull
  public final View templateSelect;

  private ItemLiveRoomCoverCustomTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout templateContainer, @NonNull View templateDownloadingCover,
      @NonNull DonutProgress templateDownloadingProgress, @NonNull ImageView templateIcon,
      @NonNull ImageView templateNeedDownloadIcon, @NonNull View templateSelect) {
    this.rootView = rootView;
    this.templateContainer = templateContainer;
    this.templateDownloadingCover = templateDownloadingCover;
    this.templateDownloadingProgress = templateDownloadingProgress;
    this.templateIcon = templateIcon;
    this.templateNeedDownloadIcon = templateNeedDownloadIcon;
    this.templateSelect = templateSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomCoverCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomCoverCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.item_live_room_cover_custom_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomCoverCustomTemplateBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.template_container;
      ConstraintLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.template_downloading_cover;
      View templateDownloadingCover = ViewBindings.findChildViewById(rootView, id);
      if (templateDownloadingCover == null) {
        break missingId;
      }

      id = R.id.template_downloading_progress;
      // The generic lookup is cast to DonutProgress at this assignment. A view of another class
      // under this id throws ClassCastException here rather than returning null.
      DonutProgress templateDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (templateDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.template_icon;
      ImageView templateIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateIcon == null) {
        break missingId;
      }

      id = R.id.template_need_download_icon;
      ImageView templateNeedDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateNeedDownloadIcon == null) {
        break missingId;
      }

      id = R.id.template_select;
      View templateSelect = ViewBindings.findChildViewById(rootView, id);
      if (templateSelect == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. templateIcon and
      // templateNeedDownloadIcon share a type, as do the two Views, so swapping either pair still
      // compiles but binds the wrong views.
      return new ItemLiveRoomCoverCustomTemplateBinding((ConstraintLayout) rootView,
          templateContainer, templateDownloadingCover, templateDownloadingProgress, templateIcon,
          templateNeedDownloadIcon, templateSelect);
    }
    // id is whichever of the six lookups ran last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
