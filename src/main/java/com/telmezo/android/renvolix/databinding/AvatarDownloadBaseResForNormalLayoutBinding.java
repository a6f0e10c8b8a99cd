/*
 * Binds the views of the avatar_download_base_res_for_normal_layout layout after inflating it
 * directly into a given parent. inflate attaches the layout to that parent and passes the parent
 * to bind. bind finds an AvatarView, a ContentLoadingProgressBar and three TextViews by ID and
 * stores them in final fields. Any missing view stops binding with an exception naming its ID, and
 * getRoot returns the view bind was called with.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class AvatarDownloadBaseResForNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBtn;

  private AvatarDownloadBaseResForNormalLayoutBinding(@NonNull View rootView,
      @NonNull AvatarView avatar, @NonNull TextView name,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView tv, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.progress = progress;
    this.tv = tv;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarDownloadBaseResForNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails fast with an exception naming "parent", since the layout is added straight into
    // parent and later searched under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches to parent; the result is ignored, and parent itself becomes the binding's
    // root.
    inflater.inflate(R.layout.avatar_download_base_res_for_normal_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarDownloadBaseResForNormalLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order: avatar, name, progress, tv, tvBtn. When several views are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      return new AvatarDownloadBaseResForNormalLayoutBinding(rootView, avatar, name, progress, tv,
          tvBtn);
    }
    // id still holds the ID of the failed lookup when control reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
