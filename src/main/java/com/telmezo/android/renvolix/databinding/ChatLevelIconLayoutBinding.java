/*
 * Holds typed references to the views of the chat_level_icon_layout resource, a FrameLayout root
 * with one ImageView and one TextView. Both inflate overloads end in bind, which looks up each
 * child by id and either returns a filled binding or throws, naming the first id it could not
 * find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ChatLevelIconLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView socialIcon;

  @NonNull
  public final TextView socialText;

  private ChatLevelIconLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView socialIcon, @NonNull TextView socialText) {
    this.rootView = rootView;
    this.socialIcon = socialIcon;
    this.socialText = socialText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLevelIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLevelIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent can still supply layout params, and leaves
    // the attaching to addView below. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_level_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLevelIconLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each lookup sets id before it searches, so after a break, id holds the one view that was
    // absent. For example, if social_icon is present and social_text is missing, the message names
    // social_text.
    missingId: {
      id = R.id.social_icon;
      ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.social_text;
      TextView socialText = ViewBindings.findChildViewById(rootView, id);
      if (socialText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; a root of another type throws
      // ClassCastException.
      return new ChatLevelIconLayoutBinding((FrameLayout) rootView, socialIcon, socialText);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
