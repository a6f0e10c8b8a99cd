/*
 * Binds the debug topic layout, which holds a single TopicView under a ConstraintLayout root.
 * inflate loads the layout and passes its root to bind, which finds the TopicView by id and builds
 * the binding. If the TopicView is absent, bind throws a NullPointerException carrying the id's
 * resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.social.game.topicboard.TopicView;

public final class ActivityDebugTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopicView topicView;

  private ActivityDebugTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopicView topicView) {
    this.rootView = rootView;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, addView below attaches the
    // root, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTopicBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // There is only one lookup, so a break always means topicView was not found.
    missingId: {
      id = R.id.topicView;
      TopicView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      return new ActivityDebugTopicBinding((ConstraintLayout) rootView, topicView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
