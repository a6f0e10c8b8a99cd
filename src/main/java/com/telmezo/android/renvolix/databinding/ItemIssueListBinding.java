/*
 * Holds typed references to the six text views of the item_issue_list layout, whose root is a
 * LinearLayout. Both inflate overloads route to bind, which looks up each view by ID in a fixed
 * order. It either returns a complete holder or throws, naming the first missing ID, so no
 * instance is ever created with a missing view.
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

public final class ItemIssueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemIndex;

  @NonNull
  public final TextView itemKey;

  @NonNull
  public final TextView itemTag;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemType;

  /**
   * The constructor is private, so an instance can only come from bind, which has already checked
   * that every view is non-null.
   */
  private ItemIssueListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemContent,
      @NonNull TextView itemIndex, @NonNull TextView itemKey, @NonNull TextView itemTag,
      @NonNull TextView itemTime, @NonNull TextView itemType) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemIndex = itemIndex;
    this.itemKey = itemKey;
    this.itemTag = itemTag;
    this.itemTime = itemTime;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, not by the inflater. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id pointing at the view that
    // failed. Once one lookup fails, the later ones are skipped.
    missingId: {
      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_index;
      TextView itemIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemIndex == null) {
        break missingId;
      }

      id = R.id.item_key;
      TextView itemKey = ViewBindings.findChildViewById(rootView, id);
      if (itemKey == null) {
        break missingId;
      }

      id = R.id.item_tag;
      TextView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws a
      // ClassCastException.
      return new ItemIssueListBinding((LinearLayout) rootView, itemContent, itemIndex, itemKey,
          itemTag, itemTime, itemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
