/*
 * Binds the activity_edit_content layout, whose root is a LinearLayout, to seven typed child
 * fields. Either inflate overload inflates the layout and passes it to bind. bind looks up each
 * child in declaration order and throws, naming the first absent id. The private constructor
 * receives only non-null views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityEditContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView editContentTitle;

  @NonNull
  public final Button editSave;

  @NonNull
  public final TextView editTextCountHint;

  @NonNull
  public final Toolbar editToolbar;

  /**
   * A plain View, so any view type may carry this id in the layout without a cast failure.
   */
  @NonNull
  public final View statusBarView;

  private ActivityEditContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView editClear,
      @NonNull EditText editContent, @NonNull TextView editContentTitle, @NonNull Button editSave,
      @NonNull TextView editTextCountHint, @NonNull Toolbar editToolbar,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.editClear = editClear;
    this.editContent = editContent;
    this.editContentTitle = editContentTitle;
    this.editSave = editSave;
    this.editTextCountHint = editTextCountHint;
    this.editToolbar = editToolbar;
    this.statusBarView = statusBarView;
  }

  /**
   * Returns the LinearLayout that was passed to bind, typed concretely.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only supplies LayoutParams.
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming that child. The return is reached only when
    // all seven lookups have found a view.
    missingId: {
      id = R.id.edit_clear;
      // findChildViewById returns null rather than throwing when no descendant of rootView carries
      // the id.
      ImageView editClear = ViewBindings.findChildViewById(rootView, id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_content_title;
      TextView editContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (editContentTitle == null) {
        break missingId;
      }

      id = R.id.edit_save;
      Button editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = R.id.edit_text_count_hint;
      TextView editTextCountHint = ViewBindings.findChildViewById(rootView, id);
      if (editTextCountHint == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      Toolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is never looked up. This cast throws ClassCastException if the view passed to
      // bind is not a LinearLayout, and only after all children were found.
      return new ActivityEditContentBinding((LinearLayout) rootView, editClear, editContent,
          editContentTitle, editSave, editTextCountHint, editToolbar, statusBarView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
