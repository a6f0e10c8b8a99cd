/*
 * Gives typed references to the two plain Views and two TextViews of the dialog_ktv_pet_view_debug
 * layout. Either inflate overload creates the tree and calls bind, and bind also works on a tree
 * inflated elsewhere. bind checks all four ids in turn and throws a NullPointerException for the
 * first one that is absent, so a returned binding has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_ktv_pet_view_debug.xml}
 */
public final class DialogKtvPetViewDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clear;

  @NonNull
  public final View close;

  @NonNull
  public final TextView offerTv;

  @NonNull
  public final TextView pollTv;

  private DialogKtvPetViewDebugBinding(@NonNull FrameLayout rootView, @NonNull View clear, @NonNull View close, @NonNull TextView offerTv, @NonNull TextView pollTv) {
    this.rootView = rootView;
    this.clear = clear;
    this.close = close;
    this.offerTv = offerTv;
    this.pollTv = pollTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvPetViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvPetViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that root is the layout's own view and not the
    // parent; adding it to the parent happens only when asked.
    View root = inflater.inflate(R.layout.dialog_ktv_pet_view_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvPetViewDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order: clear, close, offerTv, pollTv. For example, if clear and close
      // exist but offerTv does not, the break leaves id at R.id.offerTv and the message names it.
      id = R.id.clear;
      View clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.offerTv;
      TextView offerTv = ViewBindings.findChildViewById(rootView, id);
      if (offerTv == null) {
        break missingId;
      }

      id = R.id.pollTv;
      TextView pollTv = ViewBindings.findChildViewById(rootView, id);
      if (pollTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new DialogKtvPetViewDebugBinding((FrameLayout) rootView, clear, close, offerTv, pollTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException itself if id is not a known resource, so
    // this line may surface that exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
