/*
 * Gives typed access to R.layout.view_stub_exposed: one image for a note, one for a mark, and four
 * text views for the description, status, time and title, all under a RelativeLayout root. inflate
 * builds the layout and passes the root to bind; bind can also be called on a root that is already
 * inflated. bind checks the six children in a fixed order. If one is missing, it throws a
 * NullPointerException naming the first missing id, so a returned binding has every field
 * non-null. The root is cast last and is exposed through both playbackExposed and getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubExposedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gotoExposedNote;

  @NonNull
  public final TextView mvExposedDesc;

  @NonNull
  public final ImageView mvExposedMark;

  @NonNull
  public final TextView mvExposedStatus;

  @NonNull
  public final TextView mvExposedTime;

  @NonNull
  public final TextView mvExposedTitle;

  /**
   * This field is the root view itself, the same object as getRoot, and is not found by id.
   */
  @NonNull
  public final RelativeLayout playbackExposed;

  private ViewStubExposedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gotoExposedNote, @NonNull TextView mvExposedDesc,
      @NonNull ImageView mvExposedMark, @NonNull TextView mvExposedStatus,
      @NonNull TextView mvExposedTime, @NonNull TextView mvExposedTitle,
      @NonNull RelativeLayout playbackExposed) {
    this.rootView = rootView;
    this.gotoExposedNote = gotoExposedNote;
    this.mvExposedDesc = mvExposedDesc;
    this.mvExposedMark = mvExposedMark;
    this.mvExposedStatus = mvExposedStatus;
    this.mvExposedTime = mvExposedTime;
    this.mvExposedTitle = mvExposedTitle;
    this.playbackExposed = playbackExposed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubExposedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubExposedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns the layout's root and not parent. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_stub_exposed, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubExposedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.goto_exposed_note;
      // Each lookup sets id first, so a break always leaves id pointing at the view that was not
      // found.
      ImageView gotoExposedNote = ViewBindings.findChildViewById(rootView, id);
      if (gotoExposedNote == null) {
        break missingId;
      }

      id = R.id.mv_exposed_desc;
      TextView mvExposedDesc = ViewBindings.findChildViewById(rootView, id);
      if (mvExposedDesc == null) {
        break missingId;
      }

      id = R.id.mv_exposed_mark;
      // findChildViewById is generic, so a view with this id that is not an ImageView causes a
      // ClassCastException here instead of a null.
      ImageView mvExposedMark = ViewBindings.findChildViewById(rootView, id);
      if (mvExposedMark == null) {
        break missingId;
      }

      id = R.id.mv_exposed_status;
      TextView mvExposedStatus = ViewBindings.findChildViewById(rootView, id);
      if (mvExposedStatus == null) {
        break missingId;
      }

      id = R.id.mv_exposed_time;
      TextView mvExposedTime = ViewBindings.findChildViewById(rootView, id);
      if (mvExposedTime == null) {
        break missingId;
      }

      id = R.id.mv_exposed_title;
      TextView mvExposedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mvExposedTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root of another type fails here with a
      // ClassCastException.
      RelativeLayout playbackExposed = (RelativeLayout) rootView;

      return new ViewStubExposedBinding((RelativeLayout) rootView, gotoExposedNote, mvExposedDesc,
          mvExposedMark, mvExposedStatus, mvExposedTime, mvExposedTitle, playbackExposed);
    }
    // For example, if the first four children were found but mv_exposed_time was not, id is
    // R.id.mv_exposed_time. Its full package:type/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
