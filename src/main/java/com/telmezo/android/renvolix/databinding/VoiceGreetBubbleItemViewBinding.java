/*
 * Binds a bubble item layout with a ConstraintLayout root to four typed child views: a rounded
 * image, a second image, a text label and a background view. inflate creates the layout and passes
 * its root to bind. bind finds each id in turn and throws a NullPointerException naming the first
 * one absent.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * All fields are final and non-null, because bind refuses to build an instance while any view is
 * missing.
 */
public final class VoiceGreetBubbleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivBubble;

  @NonNull
  public final ImageView ivUsing;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final View viewBg;

  private VoiceGreetBubbleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivBubble, @NonNull ImageView ivUsing,
      @NonNull TextView tvBubble, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivBubble = ivBubble;
    this.ivUsing = ivUsing;
    this.tvBubble = tvBubble;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceGreetBubbleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceGreetBubbleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the return value is the layout root; attaching, if asked for,
    // is done separately by addView.
    View root = inflater.inflate(R.layout.voice_greet_bubble_item_view, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceGreetBubbleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, leaving id set to the lookup that came back
    // null.
    missingId: {
      id = R.id.iv_bubble;
      RoundCornerImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.iv_using;
      ImageView ivUsing = ViewBindings.findChildViewById(rootView, id);
      if (ivUsing == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast fails.
      return new VoiceGreetBubbleItemViewBinding((ConstraintLayout) rootView, ivBubble, ivUsing,
          tvBubble, viewBg);
    }
    // Only the first missing id is reported; any ids after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
