/*
 * Wraps an inflated dialog_topic_edit layout, whose root is a FrameLayout, with references to a
 * submit button, a text input, a close image and a count label. Instances come only through bind,
 * called by the inflate overloads or directly on an inflated view, which checks each id in turn
 * and either returns a fully populated object or throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_topic_edit.xml}
 */
public final class DialogTopicEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared with the fully qualified EditText type since that class is not imported here.
   */
  @NonNull
  public final android.widget.EditText etEditTopic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInputCount;

  private DialogTopicEditBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit, @NonNull android.widget.EditText etEditTopic, @NonNull ImageView ivClose, @NonNull TextView tvInputCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEditTopic = etEditTopic;
    this.ivClose = ivClose;
    this.tvInputCount = tvInputCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_topic_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicEditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the break-out path below reports exactly the view
    // that was not found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEditTopic;
      android.widget.EditText etEditTopic = ViewBindings.findChildViewById(rootView, id);
      if (etEditTopic == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      return new DialogTopicEditBinding((FrameLayout) rootView, btnSubmit, etEditTopic, ivClose, tvInputCount);
    }
    // For a missing iv_close, the message would end in ":id/iv_close", the package:type/name form
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
