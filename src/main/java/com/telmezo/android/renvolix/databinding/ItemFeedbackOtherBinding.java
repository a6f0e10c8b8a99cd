/*
 * Binds the item_feedback_other layout, a RelativeLayout row with an avatar, a content text, an
 * image and a time text. Callers either inflate, which creates the tree and then binds it, or call
 * bind on a view they already hold. bind checks all four children in order and throws with the
 * first missing id. On success, every public field refers to a found view.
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

public final class ItemFeedbackOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The avatar and the image are both typed as RoundCornerImageView. A plain ImageView under
   * either id would make the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView itemFeedbackOtherAvatar;

  @NonNull
  public final TextView itemFeedbackOtherContent;

  @NonNull
  public final RoundCornerImageView itemFeedbackOtherImg;

  @NonNull
  public final TextView itemFeedbackOtherTime;

  private ItemFeedbackOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemFeedbackOtherAvatar,
      @NonNull TextView itemFeedbackOtherContent,
      @NonNull RoundCornerImageView itemFeedbackOtherImg,
      @NonNull TextView itemFeedbackOtherTime) {
    this.rootView = rootView;
    this.itemFeedbackOtherAvatar = itemFeedbackOtherAvatar;
    this.itemFeedbackOtherContent = itemFeedbackOtherContent;
    this.itemFeedbackOtherImg = itemFeedbackOtherImg;
    this.itemFeedbackOtherTime = itemFeedbackOtherTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the layout params during inflation. The view is attached separately
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run avatar, content, img, time. For example, a layout lacking only
    // item_feedback_other_time passes three lookups and then throws naming that id.
    missingId: {
      id = R.id.item_feedback_other_avatar;
      RoundCornerImageView itemFeedbackOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackOtherAvatar == null) {
        break missingId;
      }

      id = R.id.item_feedback_other_content;
      TextView itemFeedbackOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackOtherContent == null) {
        break missingId;
      }

      id = R.id.item_feedback_other_img;
      RoundCornerImageView itemFeedbackOtherImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackOtherImg == null) {
        break missingId;
      }

      id = R.id.item_feedback_other_time;
      TextView itemFeedbackOtherTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackOtherTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemFeedbackOtherBinding((RelativeLayout) rootView, itemFeedbackOtherAvatar,
          itemFeedbackOtherContent, itemFeedbackOtherImg, itemFeedbackOtherTime);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
