/*
 * Gives typed access to R.layout.view_stub_event, whose root is a SongDetailEventEnterWidget
 * holding an arrow, an icon and a title. inflate builds the layout and hands the root to bind;
 * bind can also be called on a root that is already inflated. bind finds the three children by id
 * in order. If one is missing, it throws a NullPointerException naming the first missing id, so a
 * returned binding has every field non-null. eventEnterView and getRoot refer to the root widget
 * itself.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SongDetailEventEnterWidget;

public final class ViewStubEventBinding implements ViewBinding {
  @NonNull
  private final SongDetailEventEnterWidget rootView;

  @NonNull
  public final AppCompatImageView eventArrow;

  /**
   * This field is not a child view. It is the root, the same object as getRoot.
   */
  @NonNull
  public final SongDetailEventEnterWidget eventEnterView;

  @NonNull
  public final RoundCornerImageView eventIconIv;

  @NonNull
  public final TextView eventTitle;

  private ViewStubEventBinding(@NonNull SongDetailEventEnterWidget rootView,
      @NonNull AppCompatImageView eventArrow,
      @NonNull SongDetailEventEnterWidget eventEnterView, @NonNull RoundCornerImageView eventIconIv,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventArrow = eventArrow;
    this.eventEnterView = eventEnterView;
    this.eventIconIv = eventIconIv;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public SongDetailEventEnterWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns the widget root, not parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_stub_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.event_arrow;
      // findChildViewById is generic, so a view with this id that is not an AppCompatImageView
      // causes a ClassCastException here instead of a null.
      AppCompatImageView eventArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventArrow == null) {
        break missingId;
      }

      // The cast does not update id. A root of another type ends bind with a ClassCastException,
      // not the missing-view message.
      SongDetailEventEnterWidget eventEnterView = (SongDetailEventEnterWidget) rootView;

      id = R.id.event_icon_iv;
      RoundCornerImageView eventIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIconIv == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      return new ViewStubEventBinding((SongDetailEventEnterWidget) rootView, eventArrow,
          eventEnterView, eventIconIv, eventTitle);
    }
    // For example, if event_arrow and event_icon_iv were found but event_title was not, id is
    // R.id.event_title and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
