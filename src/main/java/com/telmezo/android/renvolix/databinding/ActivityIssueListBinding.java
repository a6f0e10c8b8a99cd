/*
 * Binds the issue list layout, a FrameLayout root holding a count text and a RecyclerView, to
 * typed fields. Inflation feeds bind, which finds both children by id and throws naming the first
 * absent one, so a returned binding always has both views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityIssueListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView issueSize;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityIssueListBinding(@NonNull FrameLayout rootView, @NonNull TextView issueSize,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.issueSize = issueSize;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If issueSize is missing, the break leaves id at R.id.issueSize and recyclerView is never
    // searched.
    missingId: {
      id = R.id.issueSize;
      TextView issueSize = ViewBindings.findChildViewById(rootView, id);
      if (issueSize == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityIssueListBinding((FrameLayout) rootView, issueSize, recyclerView);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
