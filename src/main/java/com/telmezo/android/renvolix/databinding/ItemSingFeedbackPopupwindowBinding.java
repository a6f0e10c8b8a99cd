/*
 * Exposes the feedback, lyric-size and user-manual text views plus a divider View from the
 * item_sing_feedback_popupwindow layout, rooted in a LinearLayout. The inflate overloads produce
 * the root and forward it to bind. bind looks up four ids in fixed order and constructs the
 * binding only once every one resolves, otherwise throwing with the first unresolved name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSingFeedbackPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedBackText;

  @NonNull
  public final TextView singLyricSize;

  /**
   * Declared as plain View, so bind accepts any view type carrying the splitLine id.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView userManual;

  private ItemSingFeedbackPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedBackText, @NonNull TextView singLyricSize, @NonNull View splitLine,
      @NonNull TextView userManual) {
    this.rootView = rootView;
    this.feedBackText = feedBackText;
    this.singLyricSize = singLyricSize;
    this.splitLine = splitLine;
    this.userManual = userManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingFeedbackPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingFeedbackPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater apply the root's layout params without attaching; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sing_feedback_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingFeedbackPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if feedBackText and singLyricSize resolve but splitLine
    // does not, the break leaves id at R.id.splitLine and userManual is skipped.
    missingId: {
      id = R.id.feedBackText;
      TextView feedBackText = ViewBindings.findChildViewById(rootView, id);
      if (feedBackText == null) {
        break missingId;
      }

      id = R.id.singLyricSize;
      TextView singLyricSize = ViewBindings.findChildViewById(rootView, id);
      if (singLyricSize == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.userManual;
      TextView userManual = ViewBindings.findChildViewById(rootView, id);
      if (userManual == null) {
        break missingId;
      }

      // The root must be a LinearLayout, which only this cast checks.
      return new ItemSingFeedbackPopupwindowBinding((LinearLayout) rootView, feedBackText,
          singLyricSize, splitLine, userManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
