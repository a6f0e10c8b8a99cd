/*
 * Binds the views of the avatar_audio_live_download layout, which is inflated straight into a
 * caller-supplied parent. inflate adds the layout's children to that parent and then hands the
 * parent to bind, which looks them up underneath it. bind resolves five required views by ID, a
 * button, two progress bars and two text views, and stores them in final fields. If any of the
 * five is absent, binding stops with an exception. getRoot returns the view bind received, so
 * after inflate the root is the parent itself, not a newly created view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class AvatarAudioLiveDownloadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CftTextButton avatarDownloadBtn;

  @NonNull
  public final ProgressBar avatarDownloadInitProgress;

  @NonNull
  public final ContentLoadingProgressBar avatarDownloadProgress;

  @NonNull
  public final TextView avatarDownloadProgressTv;

  @NonNull
  public final TextView avatarDownloadTip;

  private AvatarAudioLiveDownloadBinding(@NonNull View rootView,
      @NonNull CftTextButton avatarDownloadBtn, @NonNull ProgressBar avatarDownloadInitProgress,
      @NonNull ContentLoadingProgressBar avatarDownloadProgress,
      @NonNull TextView avatarDownloadProgressTv, @NonNull TextView avatarDownloadTip) {
    this.rootView = rootView;
    this.avatarDownloadBtn = avatarDownloadBtn;
    this.avatarDownloadInitProgress = avatarDownloadInitProgress;
    this.avatarDownloadProgress = avatarDownloadProgress;
    this.avatarDownloadProgressTv = avatarDownloadProgressTv;
    this.avatarDownloadTip = avatarDownloadTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent ViewGroup, because bind was handed that parent
    // rather than a view created here.
    return rootView;
  }

  @NonNull
  public static AvatarAudioLiveDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the children are inflated into it and then searched under it; a
    // null parent fails here with an exception naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent; its return value is not kept because
    // bind is given parent directly.
    inflater.inflate(R.layout.avatar_audio_live_download, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarAudioLiveDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets each failed lookup jump past the constructor with id still holding
    // the ID that failed. For example, if avatarDownloadProgress is absent, the button and the
    // init progress bar are found, the third lookup returns null, and the message names
    // avatarDownloadProgress.
    missingId: {
      id = R.id.avatarDownloadBtn;
      CftTextButton avatarDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadBtn == null) {
        break missingId;
      }

      id = R.id.avatarDownloadInitProgress;
      ProgressBar avatarDownloadInitProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadInitProgress == null) {
        break missingId;
      }

      id = R.id.avatarDownloadProgress;
      ContentLoadingProgressBar avatarDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadProgress == null) {
        break missingId;
      }

      id = R.id.avatarDownloadProgressTv;
      TextView avatarDownloadProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadProgressTv == null) {
        break missingId;
      }

      id = R.id.avatarDownloadTip;
      TextView avatarDownloadTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadTip == null) {
        break missingId;
      }

      return new AvatarAudioLiveDownloadBinding(rootView, avatarDownloadBtn,
          avatarDownloadInitProgress, avatarDownloadProgress, avatarDownloadProgressTv,
          avatarDownloadTip);
    }
    // getResourceName turns the numeric ID into package:id/name form, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
