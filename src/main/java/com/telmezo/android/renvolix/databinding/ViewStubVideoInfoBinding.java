/*
 * Binds a LinearLayout root and two TextViews found beneath it by id. Both inflate overloads
 * delegate to bind. bind resolves the children in a fixed order and builds the binding only when
 * both are present. Otherwise it reports the first missing id by its resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * ViewStub绑定类
 */
public final class ViewStubVideoInfoBinding implements ViewBinding {
  /**
   * Same instance as layoutVideoInfo; the root itself serves as the bound layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutVideoInfo;

  @NonNull
  public final TextView txtVideoScreenName;

  @NonNull
  public final TextView txtVideoSongName;

  private ViewStubVideoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutVideoInfo, @NonNull TextView txtVideoScreenName,
      @NonNull TextView txtVideoSongName) {
    this.rootView = rootView;
    this.layoutVideoInfo = layoutVideoInfo;
    this.txtVideoScreenName = txtVideoScreenName;
    this.txtVideoSongName = txtVideoSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is a separate step that requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131560774, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The code after the block therefore knows which view was missing.
    missingId: {
      LinearLayout layoutVideoInfo = (LinearLayout) rootView;
      // Lookups run in this order, so when both children are absent, the screen-name id is the one
      // reported.
      id = R.id.txt_video_screen_name;
      TextView txtVideoScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoScreenName == null) {
        break missingId;
      }

      id = R.id.txt_video_song_name;
      TextView txtVideoSongName = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoSongName == null) {
        break missingId;
      }

      return new ViewStubVideoInfoBinding((LinearLayout) rootView, layoutVideoInfo,
          txtVideoScreenName, txtVideoSongName);
    }
    // For example, if txt_video_song_name is absent, id holds that value and getResourceName
    // returns a name ending in id/txt_video_song_name, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
