/*
 * Binds the popup_luckily_reel_nums layout, rooted in a ConstraintLayout, to its number list and
 * title. inflate creates the view tree and passes it to bind. bind requires both views to be
 * present, and otherwise throws an exception naming the one that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PopupLuckilyReelNumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView popupNumsRv;

  @NonNull
  public final TextView popupNumsTitle;

  private PopupLuckilyReelNumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView popupNumsRv, @NonNull TextView popupNumsTitle) {
    this.rootView = rootView;
    this.popupNumsRv = popupNumsRv;
    this.popupNumsTitle = popupNumsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLuckilyReelNumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLuckilyReelNumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_luckily_reel_nums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLuckilyReelNumsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. For example, if popup_nums_rv exists but popup_nums_title does
    // not, id is left on popup_nums_title and the message names it.
    missingId: {
      id = R.id.popup_nums_rv;
      RecyclerView popupNumsRv = ViewBindings.findChildViewById(rootView, id);
      if (popupNumsRv == null) {
        break missingId;
      }

      id = R.id.popup_nums_title;
      TextView popupNumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupNumsTitle == null) {
        break missingId;
      }

      // bind casts the root to ConstraintLayout without a check, so another root type throws
      // ClassCastException.
      return new PopupLuckilyReelNumsBinding((ConstraintLayout) rootView, popupNumsRv,
          popupNumsTitle);
    }
    // getResourceName converts the id into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
