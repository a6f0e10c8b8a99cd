/*
 * Wraps the upload-failed retry dialog layout, keeping direct references to its close icon, retry
 * text, centre container and retry list so callers need no repeated lookups. Both inflate methods
 * build the view tree from the layout resource and hand it to bind, which requires all four
 * children and keeps the root as a RelativeLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogUploadFailedRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final RecyclerView rvRetry;

  private DialogUploadFailedRetryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnRetry,
      @NonNull LinearLayout centerContainer, @NonNull RecyclerView rvRetry) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.centerContainer = centerContainer;
    this.rvRetry = rvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadFailedRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFailedRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the parent only supplies
    // layout params and the view is added exactly once below.
    View root = inflater.inflate(R.layout.dialog_upload_failed_retry, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadFailedRetryBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a check breaks out of the block it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.center_container;
      LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.rv_retry;
      RecyclerView rvRetry = ViewBindings.findChildViewById(rootView, id);
      if (rvRetry == null) {
        break missingId;
      }

      return new DialogUploadFailedRetryBinding((RelativeLayout) rootView, btnClose, btnRetry,
          centerContainer, rvRetry);
    }
    // For example, if btn_close is found but btn_retry is not, id is R.id.btn_retry here and the
    // message ends with that ID's resource name in package:id/btn_retry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
