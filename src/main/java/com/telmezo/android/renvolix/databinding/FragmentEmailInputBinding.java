/*
 * Binds the four child views of fragment_email_input, an ImageView, an EditText, a Button and a
 * ProgressBar, under a LinearLayout root. inflate creates the tree, adds it to a parent when
 * asked, and passes it to bind. bind looks each view up by id in that order, then either builds
 * the immutable binding or throws a NullPointerException naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emailInputBack;

  @NonNull
  public final EditText emailInputEdit;

  @NonNull
  public final Button emailInputNext;

  @NonNull
  public final ProgressBar emailInputProgress;

  private FragmentEmailInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emailInputBack, @NonNull EditText emailInputEdit,
      @NonNull Button emailInputNext, @NonNull ProgressBar emailInputProgress) {
    this.rootView = rootView;
    this.emailInputBack = emailInputBack;
    this.emailInputEdit = emailInputEdit;
    this.emailInputNext = emailInputNext;
    this.emailInputProgress = emailInputProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the root is added by addView
    // afterwards, and parent must then be non-null. Passing parent still lets the inflater give
    // the root layout params.
    View root = inflater.inflate(R.layout.fragment_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // A failed lookup breaks out of this block to the throw, with id left on the missing view;
    // later lookups do not run. So with both emailInputEdit and emailInputProgress absent, only
    // emailInputEdit is reported.
    missingId: {
      id = R.id.emailInputBack;
      ImageView emailInputBack = ViewBindings.findChildViewById(rootView, id);
      if (emailInputBack == null) {
        break missingId;
      }

      id = R.id.emailInputEdit;
      EditText emailInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEdit == null) {
        break missingId;
      }

      id = R.id.emailInputNext;
      Button emailInputNext = ViewBindings.findChildViewById(rootView, id);
      if (emailInputNext == null) {
        break missingId;
      }

      id = R.id.emailInputProgress;
      ProgressBar emailInputProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailInputProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentEmailInputBinding((LinearLayout) rootView, emailInputBack, emailInputEdit,
          emailInputNext, emailInputProgress);
    }
    // For example, a missing next button reports
    // "com.telmezo.android.renvolix:id/emailInputNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
