/*
 * Gives typed access to the R.layout.view_stub_chat_avatar_loader view tree. inflate builds the
 * tree and hands it to bind, which looks up each required child by id and stores it in a final
 * field. The LinearLayout root also serves as avatarModelViewContainer, so that field and getRoot
 * return the same object. If a required child is absent, bind throws rather than returning a
 * holder with a null field.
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

public final class ViewStubChatAvatarLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatarDownloadBtn;

  @NonNull
  public final TextView avatarDownloadProgressTv;

  @NonNull
  public final LinearLayout avatarModelViewContainer;

  @NonNull
  public final TextView packageDownloadDesc;

  private ViewStubChatAvatarLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avatarDownloadBtn, @NonNull TextView avatarDownloadProgressTv,
      @NonNull LinearLayout avatarModelViewContainer, @NonNull TextView packageDownloadDesc) {
    this.rootView = rootView;
    this.avatarDownloadBtn = avatarDownloadBtn;
    this.avatarDownloadProgressTv = avatarDownloadProgressTv;
    this.avatarModelViewContainer = avatarModelViewContainer;
    this.packageDownloadDesc = packageDownloadDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChatAvatarLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChatAvatarLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the explicit addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_chat_avatar_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChatAvatarLoaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Checks run in field order and stop at the first missing child. For example, if both
    // avatarDownloadBtn and packageDownloadDesc are absent, only the button's id reaches the
    // exception.
    missingId: {
      id = R.id.avatarDownloadBtn;
      TextView avatarDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadBtn == null) {
        break missingId;
      }

      id = R.id.avatarDownloadProgressTv;
      TextView avatarDownloadProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadProgressTv == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the container. This cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout avatarModelViewContainer = (LinearLayout) rootView;

      id = R.id.packageDownloadDesc;
      TextView packageDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDesc == null) {
        break missingId;
      }

      return new ViewStubChatAvatarLoaderBinding((LinearLayout) rootView, avatarDownloadBtn,
          avatarDownloadProgressTv, avatarModelViewContainer, packageDownloadDesc);
    }
    // Reached only through a break, so id holds the child that failed. getResourceName turns that
    // id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
