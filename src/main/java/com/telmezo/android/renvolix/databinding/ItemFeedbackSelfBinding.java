/*
 * Binds the item_feedback_self layout, a RelativeLayout row with an avatar, a content text, an
 * image and a time text. inflate produces the view tree and delegates to bind. bind resolves each
 * child by id, wraps them in an immutable holder, and raises a NullPointerException carrying the
 * resource name of the first child it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFeedbackSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both image fields use RoundCornerImageView. A different view class under item_feedback_avatar
   * or item_feedback_img makes bind throw ClassCastException at the typed assignment.
   */
  @NonNull
  public final RoundCornerImageView itemFeedbackAvatar;

  @NonNull
  public final TextView itemFeedbackContent;

  @NonNull
  public final RoundCornerImageView itemFeedbackImg;

  @NonNull
  public final TextView itemFeedbackTime;

  private ItemFeedbackSelfBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemFeedbackAvatar, @NonNull TextView itemFeedbackContent,
      @NonNull RoundCornerImageView itemFeedbackImg, @NonNull TextView itemFeedbackTime) {
    this.rootView = rootView;
    this.itemFeedbackAvatar = itemFeedbackAvatar;
    this.itemFeedbackContent = itemFeedbackContent;
    this.itemFeedbackImg = itemFeedbackImg;
    this.itemFeedbackTime = itemFeedbackTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the parent only provides layout params.
    // Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is avatar, content, img, time. If content and time are both absent, the error
      // names item_feedback_content, because the search stops there.
      id = R.id.item_feedback_avatar;
      RoundCornerImageView itemFeedbackAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackAvatar == null) {
        break missingId;
      }

      id = R.id.item_feedback_content;
      TextView itemFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackContent == null) {
        break missingId;
      }

      id = R.id.item_feedback_img;
      RoundCornerImageView itemFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackImg == null) {
        break missingId;
      }

      id = R.id.item_feedback_time;
      TextView itemFeedbackTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackTime == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException.
      return new ItemFeedbackSelfBinding((RelativeLayout) rootView, itemFeedbackAvatar,
          itemFeedbackContent, itemFeedbackImg, itemFeedbackTime);
    }
    // The resource name comes from the root's Resources, so the message shows the full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
