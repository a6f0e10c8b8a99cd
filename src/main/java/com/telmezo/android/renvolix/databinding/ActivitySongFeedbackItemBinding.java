/*
 * Binds one feedback list row, a RelativeLayout root holding a single TextView, to typed fields.
 * The inflate methods end in bind, which throws with the resource name if the TextView is missing
 * and otherwise returns a binding whose settingItem field is the root itself.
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

public final class ActivitySongFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackItemTv;

  @NonNull
  public final RelativeLayout settingItem;

  private ActivitySongFeedbackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackItemTv, @NonNull RelativeLayout settingItem) {
    this.rootView = rootView;
    this.feedbackItemTv = feedbackItemTv;
    this.settingItem = settingItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_song_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongFeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedback_item_tv;
      TextView feedbackItemTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemTv == null) {
        break missingId;
      }

      // The root is the settingItem view, so it is cast rather than searched; the cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout settingItem = (RelativeLayout) rootView;

      return new ActivitySongFeedbackItemBinding((RelativeLayout) rootView, feedbackItemTv,
          settingItem);
    }
    // Only the feedback_item_tv lookup can break out of the block, so this message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
