/*
 * Binds the views of the edit_profile_voice_greet_item layout to typed fields. The inflate
 * overloads create the tree and pass its root to bind. bind treats the root itself as
 * clEditVoiceGreet and looks up three required children by id, failing at the first one that is
 * absent.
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
import com.telmezo.android.renvolix.widget.VoiceGreetItemView;

public final class EditProfileVoiceGreetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditVoiceGreet;

  @NonNull
  public final ImageView ivEditVoiceGreet;

  @NonNull
  public final TextView tvVoiceGreet;

  /**
   * The view found under R.id.voiceGreetItemView must be a VoiceGreetItemView, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final VoiceGreetItemView voiceGreetItemView;

  private EditProfileVoiceGreetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditVoiceGreet, @NonNull ImageView ivEditVoiceGreet,
      @NonNull TextView tvVoiceGreet, @NonNull VoiceGreetItemView voiceGreetItemView) {
    this.rootView = rootView;
    this.clEditVoiceGreet = clEditVoiceGreet;
    this.ivEditVoiceGreet = ivEditVoiceGreet;
    this.tvVoiceGreet = tvVoiceGreet;
    this.voiceGreetItemView = voiceGreetItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileVoiceGreetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileVoiceGreetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given, so the parent only supplies layout params.
    // The addView below does the attaching when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_profile_voice_greet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileVoiceGreetItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its id can be reported.
    int id;
    missingId: {
      // The root is cast first, before any child lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException and never reaches the missing-id report. clEditVoiceGreet and
      // getRoot then return the same object.
      ConstraintLayout clEditVoiceGreet = (ConstraintLayout) rootView;

      id = R.id.ivEditVoiceGreet;
      ImageView ivEditVoiceGreet = ViewBindings.findChildViewById(rootView, id);
      if (ivEditVoiceGreet == null) {
        break missingId;
      }

      id = R.id.tvVoiceGreet;
      TextView tvVoiceGreet = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceGreet == null) {
        break missingId;
      }

      id = R.id.voiceGreetItemView;
      VoiceGreetItemView voiceGreetItemView = ViewBindings.findChildViewById(rootView, id);
      if (voiceGreetItemView == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded. The root is passed twice: once as the
      // root and once as clEditVoiceGreet.
      return new EditProfileVoiceGreetItemBinding((ConstraintLayout) rootView, clEditVoiceGreet,
          ivEditVoiceGreet, tvVoiceGreet, voiceGreetItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
