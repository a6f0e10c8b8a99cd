/*
 * Binds the eight required children of the dialog_live_room_activity_banner_list layout to typed
 * final fields, looking each one up by id in a fixed order and throwing on the first that is
 * missing. No field aliases the root: it is cast to ConstraintLayout only when the object is
 * built, after every lookup has passed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class DialogLiveRoomActivityBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * failView's class comes from the app's widget package; nothing in this class configures it.
   */
  @NonNull
  public final EmptyView failView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * No adapter or layout manager is set here; the holder of the binding supplies them.
   */
  @NonNull
  public final RecyclerView rvActivityList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and only bind calls it, with non-null views for every parameter.
   */
  private DialogLiveRoomActivityBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView failView, @NonNull FrameLayout flEmpty, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivQuestion, @NonNull RecyclerView rvActivityList, @NonNull TextView tvDesc,
      @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.failView = failView;
    this.flEmpty = flEmpty;
    this.ivEmpty = ivEmpty;
    this.ivQuestion = ivQuestion;
    this.rvActivityList = rvActivityList;
    this.tvDesc = tvDesc;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomActivityBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomActivityBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root and parent only lends layout
    // params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_room_activity_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ViewGroup makes the first lookup return null, so the error names
   * fail_view. A ViewGroup that is not a ConstraintLayout passes every lookup and then throws
   * ClassCastException at construction.
   */
  @NonNull
  public static DialogLiveRoomActivityBannerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the first missing view in this
    // order.
    missingId: {
      id = R.id.fail_view;
      EmptyView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rv_activity_list;
      RecyclerView rvActivityList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast here runs only after all eight lookups succeed.
      return new DialogLiveRoomActivityBannerListBinding((ConstraintLayout) rootView, failView,
          flEmpty, ivEmpty, ivQuestion, rvActivityList, tvDesc, tvDone, tvTitle);
    }
    // getResourceName gives the package:type/name form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
