/*
 * Finds the RecyclerView and the title TextView inside popup_under_water_nums.xml and keeps them
 * with the FrameLayout root. inflate creates the view tree and hands it to bind. bind can also
 * wrap a tree inflated elsewhere, and it throws rather than return a partial binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code popup_under_water_nums.xml}
 */
public final class PopupUnderWaterNumsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popupUnderWaterNumsRv;

  @NonNull
  public final TextView popupUnderWaterNumsTitle;

  private PopupUnderWaterNumsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView popupUnderWaterNumsRv, @NonNull TextView popupUnderWaterNumsTitle) {
    this.rootView = rootView;
    this.popupUnderWaterNumsRv = popupUnderWaterNumsRv;
    this.popupUnderWaterNumsTitle = popupUnderWaterNumsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnderWaterNumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnderWaterNumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, since addView is called on
    // parent.
    View root = inflater.inflate(R.layout.popup_under_water_nums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnderWaterNumsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_under_water_nums_rv;
      // The result is assigned to a RecyclerView, so a view of another type under this id fails
      // with a ClassCastException.
      RecyclerView popupUnderWaterNumsRv = ViewBindings.findChildViewById(rootView, id);
      if (popupUnderWaterNumsRv == null) {
        break missingId;
      }

      id = R.id.popup_under_water_nums_title;
      // Searched only after the list was found, so when both views are missing the message names
      // the list's id.
      TextView popupUnderWaterNumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupUnderWaterNumsTitle == null) {
        break missingId;
      }

      return new PopupUnderWaterNumsBinding((FrameLayout) rootView, popupUnderWaterNumsRv, popupUnderWaterNumsTitle);
    }
    // Turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
