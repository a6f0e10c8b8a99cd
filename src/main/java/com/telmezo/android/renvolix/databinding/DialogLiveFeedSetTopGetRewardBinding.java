/*
 * Gives typed access to the views of the dialog_live_feed_set_top_get_reward layout: a close
 * image, a confirm text, an inner container, a content text, an image and a title text. Both
 * inflate overloads create the view tree and hand its top view to bind, which resolves the six
 * children by id in order and throws on the first one missing. The root is exposed twice, through
 * getRoot and through the public root field, and both hold the same ConstraintLayout.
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

public final class DialogLiveFeedSetTopGetRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView setTopGetRewardClose;

  @NonNull
  public final TextView setTopGetRewardConfirm;

  @NonNull
  public final ConstraintLayout setTopGetRewardContainer;

  @NonNull
  public final TextView setTopGetRewardContent;

  @NonNull
  public final ImageView setTopGetRewardImg;

  @NonNull
  public final TextView setTopGetRewardTitle;

  private DialogLiveFeedSetTopGetRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView setTopGetRewardClose,
      @NonNull TextView setTopGetRewardConfirm, @NonNull ConstraintLayout setTopGetRewardContainer,
      @NonNull TextView setTopGetRewardContent, @NonNull ImageView setTopGetRewardImg,
      @NonNull TextView setTopGetRewardTitle) {
    this.rootView = rootView;
    this.root = root;
    this.setTopGetRewardClose = setTopGetRewardClose;
    this.setTopGetRewardConfirm = setTopGetRewardConfirm;
    this.setTopGetRewardContainer = setTopGetRewardContainer;
    this.setTopGetRewardContent = setTopGetRewardContent;
    this.setTopGetRewardImg = setTopGetRewardImg;
    this.setTopGetRewardTitle = setTopGetRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFeedSetTopGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFeedSetTopGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated top view and is unrelated to the root field until bind casts
    // it.
    View root = inflater.inflate(R.layout.dialog_live_feed_set_top_get_reward, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFeedSetTopGetRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // The root was already cast just above, before any lookup, so a root that is not a
    // ConstraintLayout throws ClassCastException before any missing child is checked.
    int id;
    // A null lookup breaks out to the throw below with id still set to the view that failed;
    // reaching the return means all six were found.
    missingId: {
      id = R.id.set_top_get_reward_close;
      ImageView setTopGetRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (setTopGetRewardClose == null) {
        break missingId;
      }

      id = R.id.set_top_get_reward_confirm;
      TextView setTopGetRewardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (setTopGetRewardConfirm == null) {
        break missingId;
      }

      id = R.id.set_top_get_reward_container;
      ConstraintLayout setTopGetRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (setTopGetRewardContainer == null) {
        break missingId;
      }

      id = R.id.set_top_get_reward_content;
      TextView setTopGetRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (setTopGetRewardContent == null) {
        break missingId;
      }

      // Example: with the first four views present and this one missing, id holds
      // set_top_get_reward_img, the title lookup is skipped and the exception names this id.
      id = R.id.set_top_get_reward_img;
      ImageView setTopGetRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (setTopGetRewardImg == null) {
        break missingId;
      }

      id = R.id.set_top_get_reward_title;
      TextView setTopGetRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTopGetRewardTitle == null) {
        break missingId;
      }

      return new DialogLiveFeedSetTopGetRewardBinding((ConstraintLayout) rootView, root,
          setTopGetRewardClose, setTopGetRewardConfirm, setTopGetRewardContainer,
          setTopGetRewardContent, setTopGetRewardImg, setTopGetRewardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
