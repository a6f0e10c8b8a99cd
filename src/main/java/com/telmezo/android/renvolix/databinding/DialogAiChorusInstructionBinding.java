/*
 * Inflates a dialog layout whose root is a FrameLayout and wraps its four required TextViews in
 * one object with final public fields. Both inflate overloads end in bind, which looks each view
 * up by ID under the root and passes the root and the found views to the private constructor. bind
 * can also be called on a root inflated elsewhere. Nothing changes after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;

public final class DialogAiChorusInstructionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView AIchorusLyricsAlert3;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  /**
   * Private, so every instance comes from bind, after each argument has been checked for null.
   */
  private DialogAiChorusInstructionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView AIchorusLyricsAlert3, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.AIchorusLyricsAlert3 = AIchorusLyricsAlert3;
    this.tvConfirm = tvConfirm;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChorusInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiChorusInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(2131558746, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiChorusInstructionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = 2131361792;
      TextView AIchorusLyricsAlert3 = ViewBindings.findChildViewById(rootView, id);
      if (AIchorusLyricsAlert3 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = 2131373297;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = 2131373298;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      return new DialogAiChorusInstructionBinding((FrameLayout) rootView, AIchorusLyricsAlert3,
          tvConfirm, tvDesc1, tvDesc2);
    }
    // Only reached by a break, with id left at the failed lookup: if the first three views exist
    // and tvDesc2 does not, the message names tvDesc2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
