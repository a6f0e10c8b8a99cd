/*
 * Wraps one inflated layout, a LinearLayout root holding a CftTextButton and a TextView, and
 * exposes those views as fields. Callers either use an inflate overload, and both overloads end in
 * bind, or they call bind on a view they already have. bind looks up each child by id and builds
 * the object only when all children are present.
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

import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemGiftNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CftTextButton send;

  @NonNull
  public final TextView textExtra;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemGiftNoneBinding(@NonNull LinearLayout rootView, @NonNull CftTextButton send,
      @NonNull TextView textExtra) {
    this.rootView = rootView;
    this.send = send;
    this.textExtra = textExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while still returning the
    // layout root. Because attaching is done by hand afterwards, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131559603, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftNoneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131371019;
      CftTextButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = 2131372418;
      TextView textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      return new ItemGiftNoneBinding((LinearLayout) rootView, send, textExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
