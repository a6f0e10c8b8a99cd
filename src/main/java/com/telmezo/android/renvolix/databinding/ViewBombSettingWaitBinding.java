/*
 * Holds typed references to the children of the bomb setting wait layout: a guideline, an avatar
 * image, a label, a user name and a waiting text. bind checks the children in a fixed order and
 * throws for the first one it cannot find. inflate places the layout's views straight into the
 * given parent and binds against that parent, which becomes the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class ViewBombSettingWaitBinding implements ViewBinding {
  /**
   * The search root passed to bind; after inflate it is the caller's parent, which may hold other
   * views besides these.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWaiting;

  private ViewBombSettingWaitBinding(@NonNull View rootView, @NonNull Guideline guideLine1,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvLabel, @NonNull TextView tvUserName,
      @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.ivAvatar = ivAvatar;
    this.tvLabel = tvLabel;
    this.tvUserName = tvUserName;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombSettingWaitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order of the steps below decides which id is reported: if both the avatar and the label
    // are absent, only the avatar's id appears in the message, because the first break ends the
    // search.
    missingId: {
      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      return new ViewBombSettingWaitBinding(rootView, guideLine1, ivAvatar, tvLabel, tvUserName,
          tvWaiting);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a name such as package:id/tv_waiting for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBombSettingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent from Java callers with a clear message; without a parent there would
    // be nowhere to put the inflated views and nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, so by the time bind runs they are already
    // children of parent.
    inflater.inflate(R.layout.view_bomb_setting_wait, parent);
    return bind(parent);
  }
}
