/*
 * Binds the item_widget_live_quick_comment layout, whose views are added straight into a caller's
 * parent, so the binding's root is that parent rather than a view of its own. inflate attaches the
 * layout to parent, and bind then finds quick_comment_rv below it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemWidgetLiveQuickCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView quickCommentRv;

  private ItemWidgetLiveQuickCommentBinding(@NonNull View rootView,
      @NonNull RecyclerView quickCommentRv) {
    this.rootView = rootView;
    this.quickCommentRv = quickCommentRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or whatever view was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemWidgetLiveQuickCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the binding root, so null is rejected up front
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because the root is non-null.
    inflater.inflate(R.layout.item_widget_live_quick_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemWidgetLiveQuickCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.quick_comment_rv;
      RecyclerView quickCommentRv = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentRv == null) {
        break missingId;
      }

      return new ItemWidgetLiveQuickCommentBinding(rootView, quickCommentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
