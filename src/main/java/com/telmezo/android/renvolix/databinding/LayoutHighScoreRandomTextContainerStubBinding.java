/*
 * Binds the high-score random-text layout, whose root is a HintBubbleView wrapping one TextView.
 * The inflate overloads create the views and always end in bind. bind looks up
 * high_score_random_text, fails with a named error if it is absent, and otherwise returns a
 * binding that holds the text view and the root. The root is held twice, as the private rootView
 * and as the public highScoreRandomTextContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutHighScoreRandomTextContainerStubBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView highScoreRandomText;

  /**
   * Not a separate child: bind fills it with the root cast to HintBubbleView, so it and getRoot()
   * return the same instance.
   */
  @NonNull
  public final HintBubbleView highScoreRandomTextContainer;

  private LayoutHighScoreRandomTextContainerStubBinding(@NonNull HintBubbleView rootView,
      @NonNull TextView highScoreRandomText, @NonNull HintBubbleView highScoreRandomTextContainer) {
    this.rootView = rootView;
    this.highScoreRandomText = highScoreRandomText;
    this.highScoreRandomTextContainer = highScoreRandomTextContainer;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighScoreRandomTextContainerStubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighScoreRandomTextContainerStubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. It is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_high_score_random_text_container_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighScoreRandomTextContainerStubBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The search covers the root's subtree. A view with this ID placed elsewhere in the window
      // is not found.
      id = R.id.high_score_random_text;
      TextView highScoreRandomText = ViewBindings.findChildViewById(rootView, id);
      if (highScoreRandomText == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeds. If the root is not a
      // HintBubbleView, the error is a ClassCastException rather than the missing-view message.
      HintBubbleView highScoreRandomTextContainer = (HintBubbleView) rootView;

      return new LayoutHighScoreRandomTextContainerStubBinding((HintBubbleView) rootView,
          highScoreRandomText, highScoreRandomTextContainer);
    }
    // getResourceName turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
