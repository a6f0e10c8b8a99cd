/*
 * Binds the ungetMedal_titleView layout to typed fields: a LinearLayout root holding an image, a
 * title text and a line view. Both inflate methods end in bind. bind looks up the three children
 * in order and throws with the resource name of the first one not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class UngetMedalTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTreasure;

  /**
   * This is the same object as the root, because bind casts rootView rather than looking it up.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private UngetMedalTitleViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTreasure,
      @NonNull LinearLayout ll, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivTreasure = ivTreasure;
    this.ll = ll;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UngetMedalTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UngetMedalTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Any attaching happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ungetMedal_titleView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UngetMedalTitleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_treasure;
      ImageView ivTreasure = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasure == null) {
        break missingId;
      }

      // The cast comes after the iv_treasure lookup. A root lacking that child reports the missing
      // id before its type is ever checked.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new UngetMedalTitleViewBinding((LinearLayout) rootView, ivTreasure, ll, tvTitle,
          viewLine);
    }
    // id still holds the lookup that broke out of the block, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
