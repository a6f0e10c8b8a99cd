/*
 * Holds typed references to the twelve named views of the live_web_socket_view_layout resource,
 * with a FrameLayout as root. inflate builds the tree from that layout and always ends in bind.
 * bind resolves each id in turn and builds the object only when all of them are present. Callers
 * then work through the public fields and getRoot rather than searching the tree themselves.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tanjiajun.jsonrecyclerview.view.JSONRecyclerView;

public final class LiveWebSocketViewLayoutBinding implements ViewBinding {
  /**
   * Root view cast from the view given to bind; getRoot hands back this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flData;

  @NonNull
  public final FrameLayout flDetail;

  /**
   * ivClear, ivClose and ivClose2 are typed as TextView whatever their prefix, so code using them
   * gets TextView methods, and bind needs TextView-compatible views under those ids.
   */
  @NonNull
  public final TextView ivClear;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivClose2;

  @NonNull
  public final ConstraintLayout lcf2;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final RecyclerView rvSocket;

  /**
   * tvDetail is a JSONRecyclerView, not a TextView, whatever its prefix suggests.
   */
  @NonNull
  public final JSONRecyclerView tvDetail;

  @NonNull
  public final TextView tvSocketSpeed;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  /**
   * Reached only from bind, after every argument has been checked for null, which is what lets all
   * fields carry NonNull.
   */
  private LiveWebSocketViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flData,
      @NonNull FrameLayout flDetail, @NonNull TextView ivClear, @NonNull TextView ivClose,
      @NonNull TextView ivClose2, @NonNull ConstraintLayout lcf2, @NonNull LinearLayout llSpeed,
      @NonNull RecyclerView rvSocket, @NonNull JSONRecyclerView tvDetail,
      @NonNull TextView tvSocketSpeed, @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed2) {
    this.rootView = rootView;
    this.flData = flData;
    this.flDetail = flDetail;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.lcf2 = lcf2;
    this.llSpeed = llSpeed;
    this.rvSocket = rvSocket;
    this.tvDetail = tvDetail;
    this.tvSocketSpeed = tvSocketSpeed;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWebSocketViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWebSocketViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the inflated view itself rather
    // than the parent. Attaching, when requested, happens through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_web_socket_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWebSocketViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flData;
      // findChildViewById's result type is inferred from the variable, so a view with this id that
      // is not a FrameLayout fails with ClassCastException on assignment rather than returning
      // null.
      FrameLayout flData = ViewBindings.findChildViewById(rootView, id);
      if (flData == null) {
        break missingId;
      }

      id = R.id.flDetail;
      FrameLayout flDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDetail == null) {
        break missingId;
      }

      id = R.id.ivClear;
      TextView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClose2;
      TextView ivClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.lcf2;
      ConstraintLayout lcf2 = ViewBindings.findChildViewById(rootView, id);
      if (lcf2 == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.rvSocket;
      // Each step first stores its id in the shared variable, so after a break the variable holds
      // the id of the view that was missing. If rvSocket were absent, id would be R.id.rvSocket
      // when control reaches the throw.
      RecyclerView rvSocket = ViewBindings.findChildViewById(rootView, id);
      if (rvSocket == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      JSONRecyclerView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvSocketSpeed;
      TextView tvSocketSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSocketSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeed1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tvSpeed2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      // Runs only once all twelve lookups have succeeded; the cast to FrameLayout fails if the
      // root passed to bind is of another type.
      return new LiveWebSocketViewLayoutBinding((FrameLayout) rootView, flData, flDetail, ivClear,
          ivClose, ivClose2, lcf2, llSpeed, rvSocket, tvDetail, tvSocketSpeed, tvSpeed1, tvSpeed2);
    }
    // Builds the message from the resource name, not the raw int, so it reads as a readable id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
