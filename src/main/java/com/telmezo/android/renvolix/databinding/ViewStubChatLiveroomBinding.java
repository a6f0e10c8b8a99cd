/*
 * Binds R.layout.view_stub_chat_liveroom. inflate creates the tree, and bind resolves the join
 * text, a constraint Layer helper and a Lottie animation view by id. The ConstraintLayout root is
 * also exposed as ktvRoomContainer. Any missing child aborts binding with an exception naming that
 * id, so callers either get every field filled or no holder at all.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ViewStubChatLiveroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ktvRoomContainer;

  @NonNull
  public final TextView ktvRoomJoin;

  @NonNull
  public final Layer ktvRoomLayer;

  @NonNull
  public final LottieAnimationView roomAnimate;

  private ViewStubChatLiveroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ktvRoomContainer, @NonNull TextView ktvRoomJoin,
      @NonNull Layer ktvRoomLayer, @NonNull LottieAnimationView roomAnimate) {
    this.rootView = rootView;
    this.ktvRoomContainer = ktvRoomContainer;
    this.ktvRoomJoin = ktvRoomJoin;
    this.ktvRoomLayer = ktvRoomLayer;
    this.roomAnimate = roomAnimate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChatLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChatLiveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching happens through addView below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_chat_liveroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChatLiveroomBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // The root cast comes first here, so a root of the wrong type fails with ClassCastException
    // before any id is searched.
    missingId: {
      ConstraintLayout ktvRoomContainer = (ConstraintLayout) rootView;

      id = R.id.ktvRoomJoin;
      TextView ktvRoomJoin = ViewBindings.findChildViewById(rootView, id);
      if (ktvRoomJoin == null) {
        break missingId;
      }

      id = R.id.ktvRoomLayer;
      // A Layer is a helper placed as a view inside the ConstraintLayout, so it is found by id
      // like any other child.
      Layer ktvRoomLayer = ViewBindings.findChildViewById(rootView, id);
      if (ktvRoomLayer == null) {
        break missingId;
      }

      id = R.id.roomAnimate;
      LottieAnimationView roomAnimate = ViewBindings.findChildViewById(rootView, id);
      if (roomAnimate == null) {
        break missingId;
      }

      return new ViewStubChatLiveroomBinding((ConstraintLayout) rootView, ktvRoomContainer,
          ktvRoomJoin, ktvRoomLayer, roomAnimate);
    }
    // id still holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
