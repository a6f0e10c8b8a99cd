/*
 * Gives typed references to the views of a layout whose top view is a SongDetailEventEnterWidget.
 * inflate builds the view tree, optionally adds it to a parent, and passes the new top view to
 * bind. bind finds each of six required children by id and reuses the root itself as
 * eventEnterView. If any child is absent, bind throws rather than returning a partial binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SongDetailEventEnterWidget;

public final class LayoutWidgetSongDetailEventEnterBinding implements ViewBinding {
  @NonNull
  private final SongDetailEventEnterWidget rootView;

  @NonNull
  public final AppCompatImageView eventArrow;

  @NonNull
  public final AppCompatImageView eventBgLine;

  @NonNull
  public final FrameLayout eventBgLine2;

  /**
   * Not a child lookup: bind casts the root view into this field, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final SongDetailEventEnterWidget eventEnterView;

  @NonNull
  public final AppCompatImageView eventIconIv;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView eventTitle2;

  private LayoutWidgetSongDetailEventEnterBinding(@NonNull SongDetailEventEnterWidget rootView,
      @NonNull AppCompatImageView eventArrow, @NonNull AppCompatImageView eventBgLine,
      @NonNull FrameLayout eventBgLine2, @NonNull SongDetailEventEnterWidget eventEnterView,
      @NonNull AppCompatImageView eventIconIv, @NonNull TextView eventTitle,
      @NonNull TextView eventTitle2) {
    this.rootView = rootView;
    this.eventArrow = eventArrow;
    this.eventBgLine = eventBgLine;
    this.eventBgLine2 = eventBgLine2;
    this.eventEnterView = eventEnterView;
    this.eventIconIv = eventIconIv;
    this.eventTitle = eventTitle;
    this.eventTitle2 = eventTitle2;
  }

  @Override
  @NonNull
  public SongDetailEventEnterWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSongDetailEventEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's top view gets no LayoutParams from a parent, and the view is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSongDetailEventEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the top view's LayoutParams without adding the
    // view. The add is done separately so that bind always receives the layout's own top view, not
    // the parent that a true flag would return.
    View root = inflater.inflate(R.layout.layout_widget_song_detail_event_enter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SongDetailEventEnterWidget, or the cast below throws ClassCastException.
   * Children are looked up in declaration order, so when several are absent the first one in that
   * order is reported.
   */
  @NonNull
  public static LayoutWidgetSongDetailEventEnterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only the path on
    // which every child is found reaches the return.
    missingId: {
      id = R.id.eventArrow;
      AppCompatImageView eventArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventArrow == null) {
        break missingId;
      }

      id = R.id.eventBgLine;
      AppCompatImageView eventBgLine = ViewBindings.findChildViewById(rootView, id);
      if (eventBgLine == null) {
        break missingId;
      }

      id = R.id.eventBgLine2;
      FrameLayout eventBgLine2 = ViewBindings.findChildViewById(rootView, id);
      if (eventBgLine2 == null) {
        break missingId;
      }

      SongDetailEventEnterWidget eventEnterView = (SongDetailEventEnterWidget) rootView;

      id = R.id.eventIconIv;
      AppCompatImageView eventIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIconIv == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventTitle2;
      TextView eventTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle2 == null) {
        break missingId;
      }

      return new LayoutWidgetSongDetailEventEnterBinding((SongDetailEventEnterWidget) rootView,
          eventArrow, eventBgLine, eventBgLine2, eventEnterView, eventIconIv, eventTitle,
          eventTitle2);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a full
    // name of the form package:id/name, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
