/*
 * Holds typed references to the layout_live_room_sing_menu_container layout, a LinearLayout root
 * holding a RecyclerView, a second view and a top bar view. The inflate overloads inflate the
 * layout and end in bind. bind finds the two direct views first, then finds the top_bar view and
 * hands it to LayoutLiveRoomSingMenuBinding.bind. The nested binding is therefore built over part
 * of the same tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveRoomSingMenuContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionLl;

  @NonNull
  public final View actionLlSplit;

  /**
   * The same object as the private rootView, exposed publicly under the name root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Nested binding whose thirty-two views are all found inside the top_bar view.
   */
  @NonNull
  public final LayoutLiveRoomSingMenuBinding topBar;

  private LayoutLiveRoomSingMenuContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionLl, @NonNull View actionLlSplit, @NonNull LinearLayout root,
      @NonNull LayoutLiveRoomSingMenuBinding topBar) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.actionLlSplit = actionLlSplit;
    this.root = root;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomSingMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSingMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params, and attaching is done by hand
    // so that bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.layout_live_room_sing_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomSingMenuContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.action_ll;
      RecyclerView actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.action_ll_split;
      View actionLlSplit = ViewBindings.findChildViewById(rootView, id);
      if (actionLlSplit == null) {
        break missingId;
      }

      // The cast runs after the first two lookups, so a missing action_ll or action_ll_split is
      // reported before a wrong root type shows up as ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming an id from the menu layout.
      // It also requires top_bar to be a HorizontalScrollView.
      LayoutLiveRoomSingMenuBinding binding_topBar = LayoutLiveRoomSingMenuBinding.bind(topBar);

      return new LayoutLiveRoomSingMenuContainerBinding((LinearLayout) rootView, actionLl,
          actionLlSplit, root, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
