/*
 * Binds the four views of the dialog_message_report layout, including a CftTextButton and a plain
 * View, to final fields over a FrameLayout root. Both inflate methods end in bind. bind finds each
 * view in order and either returns a fully populated instance or throws, naming the first ID it
 * could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.comfortwidget.widget.CftTextButton;

import com.telmezo.android.renvolix.R;

public final class DialogMessageReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CftTextButton btnCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View viewLine;

  private DialogMessageReportBinding(@NonNull FrameLayout rootView,
      @NonNull CftTextButton btnCancel, @NonNull TextView tvCopy, @NonNull TextView tvReport,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvCopy = tvCopy;
    this.tvReport = tvReport;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when there is a parent, so the call returns the layout root
    // that bind needs; parent only supplies layout params. addView does the attaching, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so the declared type here is enforced by a cast on
      // assignment. A view with this ID whose class is not CftTextButton throws ClassCastException
      // instead of the missing-view error.
      CftTextButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogMessageReportBinding((FrameLayout) rootView, btnCancel, tvCopy, tvReport,
          viewLine);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
