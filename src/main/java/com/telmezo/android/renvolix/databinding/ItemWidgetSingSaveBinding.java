/*
 * Binds the item_widget_sing_save layout, whose root is a SingSaveWidget, exposing a
 * DownloadProgressView and three TextView children as final fields. The inflate overloads inflate
 * the layout, attach it only on request and pass the root to bind. bind finds the four ids in
 * order and throws, naming the first missing one, before the root is cast and the binding is
 * built.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.save.SingSaveWidget;
import com.telmezo.basic.view.DownloadProgressView;

public final class ItemWidgetSingSaveBinding implements ViewBinding {
  @NonNull
  private final SingSaveWidget rootView;

  @NonNull
  public final DownloadProgressView saveWidgetProgress;

  @NonNull
  public final TextView saveWidgetTxtDurationTips;

  @NonNull
  public final TextView saveWidgetTxtHint;

  @NonNull
  public final TextView saveWidgetTxtProgress;

  private ItemWidgetSingSaveBinding(@NonNull SingSaveWidget rootView,
      @NonNull DownloadProgressView saveWidgetProgress,
      @NonNull TextView saveWidgetTxtDurationTips, @NonNull TextView saveWidgetTxtHint,
      @NonNull TextView saveWidgetTxtProgress) {
    this.rootView = rootView;
    this.saveWidgetProgress = saveWidgetProgress;
    this.saveWidgetTxtDurationTips = saveWidgetTxtDurationTips;
    this.saveWidgetTxtHint = saveWidgetTxtHint;
    this.saveWidgetTxtProgress = saveWidgetTxtProgress;
  }

  @Override
  @NonNull
  public SingSaveWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSingSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSingSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent always false, a given parent only supplies layout params; adding the
    // root happens on the next lines.
    View root = inflater.inflate(R.layout.item_widget_sing_save, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSingSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still naming that view; for example, a missing
    // save_widget_txt_hint exits on the third lookup and its name goes into the message.
    missingId: {
      id = R.id.save_widget_progress;
      DownloadProgressView saveWidgetProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveWidgetProgress == null) {
        break missingId;
      }

      id = R.id.save_widget_txt_duration_tips;
      TextView saveWidgetTxtDurationTips = ViewBindings.findChildViewById(rootView, id);
      if (saveWidgetTxtDurationTips == null) {
        break missingId;
      }

      id = R.id.save_widget_txt_hint;
      TextView saveWidgetTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (saveWidgetTxtHint == null) {
        break missingId;
      }

      id = R.id.save_widget_txt_progress;
      TextView saveWidgetTxtProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveWidgetTxtProgress == null) {
        break missingId;
      }

      // The cast to SingSaveWidget is done inline here, after all four lookups succeed; a root of
      // another type throws ClassCastException.
      return new ItemWidgetSingSaveBinding((SingSaveWidget) rootView, saveWidgetProgress,
          saveWidgetTxtDurationTips, saveWidgetTxtHint, saveWidgetTxtProgress);
    }
    // Reached only by a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
