/*
 * Binds a voice-greeting item whose views are inflated straight into a caller-supplied parent, so
 * the parent itself serves as the binding's root. The only inflate overload demands that parent
 * and returns a binding built by bind on that same parent. bind checks seven ids, two
 * ConstraintLayout groups plus images and texts, in order. If any is missing, it throws a
 * NullPointerException naming the first one. The root is kept as a plain View, with no cast, since
 * it is whatever the caller passed in.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * rootView is typed as View because it is the caller's container or bound view, not a view created
 * by this layout.
 */
public final class VoiceGreetItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSettedView;

  @NonNull
  public final ConstraintLayout clUnSettled;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivVoiceGreetBubble;

  @NonNull
  public final ImageView ivVoiceGreetWave;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView unSettedTextView;

  private VoiceGreetItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSettedView, @NonNull ConstraintLayout clUnSettled,
      @NonNull ImageView ivMic, @NonNull ImageView ivVoiceGreetBubble,
      @NonNull ImageView ivVoiceGreetWave, @NonNull TextView tvDuration,
      @NonNull TextView unSettedTextView) {
    this.rootView = rootView;
    this.clSettedView = clSettedView;
    this.clUnSettled = clUnSettled;
    this.ivMic = ivMic;
    this.ivVoiceGreetBubble = ivVoiceGreetBubble;
    this.ivVoiceGreetWave = ivVoiceGreetWave;
    this.tvDuration = tvDuration;
    this.unSettedTextView = unSettedTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: unlike the other bindings there is no detached form, because the
   * layout's views must live inside a parent.
   */
  @NonNull
  public static VoiceGreetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard so that a null parent fails immediately with the message "parent", before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. parent therefore holds the
    // new children afterwards, and this call's return value is not needed.
    inflater.inflate(R.layout.voice_greet_item_view, parent);
    // Binds against parent because the inflated views now sit under it. If parent already
    // contained views with the same ids, the lookups may return those instead.
    return bind(parent);
  }

  @NonNull
  public static VoiceGreetItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the missing view's id.
    missingId: {
      id = R.id.cl_setted_view;
      ConstraintLayout clSettedView = ViewBindings.findChildViewById(rootView, id);
      if (clSettedView == null) {
        break missingId;
      }

      id = R.id.cl_un_settled;
      ConstraintLayout clUnSettled = ViewBindings.findChildViewById(rootView, id);
      if (clUnSettled == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_voice_greet_bubble;
      ImageView ivVoiceGreetBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceGreetBubble == null) {
        break missingId;
      }

      id = R.id.iv_voice_greet_wave;
      ImageView ivVoiceGreetWave = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceGreetWave == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.un_setted_text_view;
      TextView unSettedTextView = ViewBindings.findChildViewById(rootView, id);
      if (unSettedTextView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new VoiceGreetItemViewBinding(rootView, clSettedView, clUnSettled, ivMic,
          ivVoiceGreetBubble, ivVoiceGreetWave, tvDuration, unSettedTextView);
    }
    // Reports the first missing id by resource name; the remaining ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
