/*
 * Gives typed access to the views of a dialog layout rooted in a FrameLayout, including a
 * RoundCornerImageView from the app's own widget package. inflate follows the shared path: inflate
 * the layout resource, optionally add it to the parent, then hand it to bind. bind finds each
 * required child by id and throws on the first that is absent. One id comes from a separately
 * imported R class rather than a literal, so that constant must equal the id the layout gives its
 * child.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import tech.renlefen.mgp.wrapper.R;

public final class DialogHighQualityMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Typed as RoundCornerImageView, so the view under this id must be that class or a subclass. A
   * plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogHighQualityMusicBinding(@NonNull FrameLayout rootView, @NonNull Button btnDetail,
      @NonNull ImageView ivCancel, @NonNull RoundCornerImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHighQualityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHighQualityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558843, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks for attachment; with the single-argument inflate the root
      // stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHighQualityMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363195;
      Button btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = 2131367079;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = 2131367105;
      RoundCornerImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131373445;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Read from R.id.tv_title in the imported R class. If that constant differs from the id the
      // layout assigns, the lookup returns null and bind reports the view as missing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHighQualityMusicBinding((FrameLayout) rootView, btnDetail, ivCancel, ivIcon, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
