/*
 * Binds a task item layout of three text views, a button, a content text and a title, merged into
 * a caller's container. inflate adds the layout's views straight into the given parent and binds
 * that parent, so the parent becomes the root. bind resolves the three texts in a fixed order and
 * throws on the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutKtvTaskItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ktvBoxTaskBtn;

  @NonNull
  public final TextView ktvBoxTaskContent;

  @NonNull
  public final TextView ktvBoxTaskTitle;

  private LayoutKtvTaskItemBinding(@NonNull View rootView, @NonNull TextView ktvBoxTaskBtn,
      @NonNull TextView ktvBoxTaskContent, @NonNull TextView ktvBoxTaskTitle) {
    this.rootView = rootView;
    this.ktvBoxTaskBtn = ktvBoxTaskBtn;
    this.ktvBoxTaskContent = ktvBoxTaskContent;
    this.ktvBoxTaskTitle = ktvBoxTaskTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKtvTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is stopped here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, which is why bind searches parent instead
    // of a returned view.
    inflater.inflate(R.layout.layout_ktv_task_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutKtvTaskItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    // Order is button, content, title; if the button exists but the content does not, the
    // exception names ktv_box_task_content and the title is never searched.
    missingId: {
      id = R.id.ktv_box_task_btn;
      TextView ktvBoxTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTaskBtn == null) {
        break missingId;
      }

      id = R.id.ktv_box_task_content;
      TextView ktvBoxTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTaskContent == null) {
        break missingId;
      }

      id = R.id.ktv_box_task_title;
      TextView ktvBoxTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTaskTitle == null) {
        break missingId;
      }

      return new LayoutKtvTaskItemBinding(rootView, ktvBoxTaskBtn, ktvBoxTaskContent,
          ktvBoxTaskTitle);
    }
    // Only a break leads here, so id is the first missing view in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
