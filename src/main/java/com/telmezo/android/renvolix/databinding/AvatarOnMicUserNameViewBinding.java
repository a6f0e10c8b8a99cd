/*
 * Binds the avatar_on_mic_user_name_view layout, a ConstraintLayout root holding a user-name text
 * and a tag text, and gives typed access to both texts. Both inflate overloads lead into bind,
 * which looks up each child by id and either builds the holder or throws an exception naming the
 * first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;

public final class AvatarOnMicUserNameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarMicUserName;

  @NonNull
  public final TextView avatarMicUserTag;

  private AvatarOnMicUserNameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarMicUserName, @NonNull TextView avatarMicUserTag) {
    this.rootView = rootView;
    this.avatarMicUserName = avatarMicUserName;
    this.avatarMicUserTag = avatarMicUserTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarOnMicUserNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarOnMicUserNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout params. Attaching is left
    // false so the inflater returns the layout root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.avatar_on_mic_user_name_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarOnMicUserNameViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatar_mic_user_name;
      TextView avatarMicUserName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserName == null) {
        break missingId;
      }

      id = R.id.avatar_mic_user_tag;
      TextView avatarMicUserTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicUserTag == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type makes this
      // line throw a ClassCastException.
      return new AvatarOnMicUserNameViewBinding((ConstraintLayout) rootView, avatarMicUserName,
          avatarMicUserTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
