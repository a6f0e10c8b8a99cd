/*
 * Gives typed access to the views of R.layout.view_stub_chorus_to_publish, either by inflating
 * that layout or by binding a root that already exists. bind treats the root as a RelativeLayout
 * and then finds a text view and an arrow image by id. If either is missing, it throws a
 * NullPointerException naming that id, so a returned binding has every field non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubChorusToPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the root view itself, the same object as getRoot, and is not a child found by
   * id.
   */
  @NonNull
  public final RelativeLayout chorusToPublish;

  @NonNull
  public final TextView chorusToSingpreviewTv;

  @NonNull
  public final AppCompatImageView imgChorusArrow;

  private ViewStubChorusToPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chorusToPublish, @NonNull TextView chorusToSingpreviewTv,
      @NonNull AppCompatImageView imgChorusArrow) {
    this.rootView = rootView;
    this.chorusToPublish = chorusToPublish;
    this.chorusToSingpreviewTv = chorusToSingpreviewTv;
    this.imgChorusArrow = imgChorusArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChorusToPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChorusToPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns the layout's own root. The parent is used
    // only to build that root's layout params.
    View root = inflater.inflate(R.layout.view_stub_chorus_to_publish, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChorusToPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type therefore fails here with a
      // ClassCastException, before any id is checked.
      RelativeLayout chorusToPublish = (RelativeLayout) rootView;

      id = R.id.chorus_to_singpreview_tv;
      TextView chorusToSingpreviewTv = ViewBindings.findChildViewById(rootView, id);
      if (chorusToSingpreviewTv == null) {
        break missingId;
      }

      id = R.id.img_chorus_arrow;
      AppCompatImageView imgChorusArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgChorusArrow == null) {
        break missingId;
      }

      return new ViewStubChorusToPublishBinding((RelativeLayout) rootView, chorusToPublish,
          chorusToSingpreviewTv, imgChorusArrow);
    }
    // For example, if chorus_to_singpreview_tv was found and img_chorus_arrow was not, id is
    // R.id.img_chorus_arrow and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
