/*
 * Holds typed references to ten required child views and builds them from a view tree. inflate
 * adds the layout's views directly into the caller's parent and then binds that parent, so getRoot
 * returns the parent and not a newly created view. bind looks up each child by id in a fixed
 * order. It either returns a binding with every field set or throws, so no field is null once
 * construction succeeds.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RecordView;

public final class RecordLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecordState;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRecordState;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUseBubble;

  private RecordLayoutBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRecordState, @NonNull LinearLayout llRecord,
      @NonNull LinearLayout operatorLayout, @NonNull RecordView recordView,
      @NonNull TextView tvDuration, @NonNull TextView tvRecordState,
      @NonNull TextView tvStartRecord, @NonNull TextView tvTip, @NonNull TextView tvUseBubble) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRecordState = ivRecordState;
    this.llRecord = llRecord;
    this.operatorLayout = operatorLayout;
    this.recordView = recordView;
    this.tvDuration = tvDuration;
    this.tvRecordState = tvRecordState;
    this.tvStartRecord = tvStartRecord;
    this.tvTip = tvTip;
    this.tvUseBubble = tvUseBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a clear message before anything is
    // inflated, since the views are attached to it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, and its return value is not
    // needed because bind searches from parent itself.
    inflater.inflate(2131560528, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when control leaves the labeled block it holds the id of
    // the first child that was not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_record_state;
      ImageView ivRecordState = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordState == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.operator_layout;
      LinearLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_record_state;
      TextView tvRecordState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordState == null) {
        break missingId;
      }

      id = R.id.tv_start_record;
      TextView tvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_use_bubble;
      TextView tvUseBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvUseBubble == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is kept as a plain View with no cast,
      // so any view type may serve as root.
      return new RecordLayoutBinding(rootView, ivClose, ivRecordState, llRecord, operatorLayout,
          recordView, tvDuration, tvRecordState, tvStartRecord, tvTip, tvUseBubble);
    }
    // Example: if iv_close is found but iv_record_state is not, the break leaves id at
    // R.id.iv_record_state and the message names that resource, and later ids are never checked.
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
