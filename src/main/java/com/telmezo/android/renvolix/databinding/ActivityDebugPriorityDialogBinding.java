/*
 * Binds the debug priority dialog layout. inflate loads it and passes the root to bind, which
 * looks up four Buttons and four HintBubbleViews by id and hands them, with the root, to the
 * private constructor. A binding is returned only when all eight views are found. Otherwise bind
 * throws a NullPointerException naming the first missing id. The root must be a LinearLayout for
 * the cast in bind to succeed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityDebugPriorityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final HintBubbleView hb1;

  @NonNull
  public final HintBubbleView hb2;

  @NonNull
  public final HintBubbleView hb3;

  @NonNull
  public final HintBubbleView hb4;

  private ActivityDebugPriorityDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull HintBubbleView hb1,
      @NonNull HintBubbleView hb2, @NonNull HintBubbleView hb3, @NonNull HintBubbleView hb4) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.hb1 = hb1;
    this.hb2 = hb2;
    this.hb3 = hb3;
    this.hb4 = hb4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugPriorityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog content with no parent, so the root takes no layout params from a
    // container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugPriorityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is returned. Attaching is done
    // below instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_priority_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugPriorityDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // id is updated before each lookup, so after a break it holds the one that failed. Buttons are
    // checked before bubbles, so if btn_3 and hb_1 are both absent, the message names btn_3.
    missingId: {
      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.hb_1;
      // The result is typed as HintBubbleView, so a view with this id but of another type fails
      // with a ClassCastException instead of the missing-view error.
      HintBubbleView hb1 = ViewBindings.findChildViewById(rootView, id);
      if (hb1 == null) {
        break missingId;
      }

      id = R.id.hb_2;
      HintBubbleView hb2 = ViewBindings.findChildViewById(rootView, id);
      if (hb2 == null) {
        break missingId;
      }

      id = R.id.hb_3;
      HintBubbleView hb3 = ViewBindings.findChildViewById(rootView, id);
      if (hb3 == null) {
        break missingId;
      }

      id = R.id.hb_4;
      HintBubbleView hb4 = ViewBindings.findChildViewById(rootView, id);
      if (hb4 == null) {
        break missingId;
      }

      return new ActivityDebugPriorityDialogBinding((LinearLayout) rootView, btn1, btn2, btn3, btn4,
          hb1, hb2, hb3, hb4);
    }
    // getResourceName gives the package, type and entry name of the id for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
