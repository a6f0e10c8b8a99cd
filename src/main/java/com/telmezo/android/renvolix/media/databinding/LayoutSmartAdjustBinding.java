/*
 * Binds layout_smart_adjust, a LinearLayout root holding three required children: a RecyclerView,
 * an image view and a Spinner. The inflate overloads inflate detached, attach to the parent only
 * if asked, then call bind. bind resolves each child by id and either returns the binding or
 * throws with the name of the first missing id.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

public final class LayoutSmartAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView effectRv;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final Spinner subMenu;

  private LayoutSmartAdjustBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView effectRv,
      @NonNull AppCompatImageView ivClose, @NonNull Spinner subMenu) {
    this.rootView = rootView;
    this.effectRv = effectRv;
    this.ivClose = ivClose;
    this.subMenu = subMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_smart_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartAdjustBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in the order effect_rv, iv_close, sub_menu, and the first one to return null
    // exits this block. All three must be found for the constructor to be reached.
    missingId: {
      id = R.id.effect_rv;
      RecyclerView effectRv = ViewBindings.findChildViewById(rootView, id);
      if (effectRv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sub_menu;
      Spinner subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutSmartAdjustBinding((LinearLayout) rootView, effectRv, ivClose, subMenu);
    }
    // For example, with effect_rv present but iv_close absent, id is R.id.iv_close, so that
    // resource name is reported. sub_menu is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
