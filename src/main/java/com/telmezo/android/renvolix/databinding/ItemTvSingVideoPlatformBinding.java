/*
 * Binds the video platform item layout. inflate builds it under a ConstraintLayout root, and bind
 * finds four children by id, including a CftFrameLayout and a RoundCornerImageView, before
 * creating the instance. Each lookup is typed to the field's declared view class. A missing child
 * ends binding with an exception that names its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ItemTvSingVideoPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectFlag;

  @NonNull
  public final TextView name;

  @NonNull
  public final CftFrameLayout selectBorderView;

  @NonNull
  public final RoundCornerImageView videoCover;

  private ItemTvSingVideoPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectFlag, @NonNull TextView name,
      @NonNull CftFrameLayout selectBorderView, @NonNull RoundCornerImageView videoCover) {
    this.rootView = rootView;
    this.ivSelectFlag = ivSelectFlag;
    this.name = name;
    this.selectBorderView = selectBorderView;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSingVideoPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSingVideoPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the layout root that bind expects. addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tv_sing_video_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSingVideoPlatformBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Lookups run in the order iv_select_flag, name, select_border_view, video_cover. The first
    // absent child stops the search and is the one reported.
    missingId: {
      id = R.id.iv_select_flag;
      ImageView ivSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFlag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_border_view;
      // findChildViewById returns its result cast to the variable's type. A view of another class
      // under this id throws ClassCastException here rather than yielding null.
      CftFrameLayout selectBorderView = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderView == null) {
        break missingId;
      }

      id = R.id.video_cover;
      RoundCornerImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemTvSingVideoPlatformBinding((ConstraintLayout) rootView, ivSelectFlag, name,
          selectBorderView, videoCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
