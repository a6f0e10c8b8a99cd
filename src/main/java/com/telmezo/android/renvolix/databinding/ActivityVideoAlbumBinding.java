/*
 * Binds the activity_video_album layout. inflate builds the view tree, and bind collects its empty
 * view, status bar view, back button, title text and RecyclerView into final fields. bind checks
 * the views in a fixed order and throws a NullPointerException naming the first id it cannot find,
 * so a returned binding never holds a null field. The root is a LinearLayout, exposed through
 * getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class ActivityVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView videoRv;

  private ActivityVideoAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull RecyclerView videoRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.videoRv = videoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so the caller
    // is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if both emptyView and video_rv were missing, only emptyView's
      // id would be reported because the first null breaks out.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.video_rv;
      RecyclerView videoRv = ViewBindings.findChildViewById(rootView, id);
      if (videoRv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; binding some other root type
      // fails here with ClassCastException.
      return new ActivityVideoAlbumBinding((LinearLayout) rootView, emptyView, statusBarView,
          toolbarBack, toolbarTitle, videoRv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
