/*
 * Binds layout_event_entrance, whose root is itself a HintBubbleConstraintView and also fills the
 * eventEntranceContainer field. inflate creates the tree and passes the root to bind. bind casts
 * the root, looks up the two children by id, and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleConstraintView;

public final class LayoutEventEntranceBinding implements ViewBinding {
  @NonNull
  private final HintBubbleConstraintView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both, so changes made
   * through either field affect one view.
   */
  @NonNull
  public final HintBubbleConstraintView eventEntranceContainer;

  @NonNull
  public final ImageView eventEntranceNew;

  @NonNull
  public final TextView eventEntranceText;

  private LayoutEventEntranceBinding(@NonNull HintBubbleConstraintView rootView,
      @NonNull HintBubbleConstraintView eventEntranceContainer,
      @NonNull ImageView eventEntranceNew, @NonNull TextView eventEntranceText) {
    this.rootView = rootView;
    this.eventEntranceContainer = eventEntranceContainer;
    this.eventEntranceNew = eventEntranceNew;
    this.eventEntranceText = eventEntranceText;
  }

  @Override
  @NonNull
  public HintBubbleConstraintView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_event_entrance, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is not looked up by id. The root itself is cast and used, so a root of
      // another class throws ClassCastException here, before any child lookup.
      HintBubbleConstraintView eventEntranceContainerSandblast = (HintBubbleConstraintView) rootView;

      id = R.id.event_entrance_new;
      ImageView eventEntranceNew = ViewBindings.findChildViewById(rootView, id);
      if (eventEntranceNew == null) {
        break missingId;
      }

      id = R.id.event_entrance_text;
      TextView eventEntranceText = ViewBindings.findChildViewById(rootView, id);
      if (eventEntranceText == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside eventEntranceContainerSandblast, which
      // is the same reference.
      return new LayoutEventEntranceBinding((HintBubbleConstraintView) rootView,
          eventEntranceContainerSandblast, eventEntranceNew, eventEntranceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
