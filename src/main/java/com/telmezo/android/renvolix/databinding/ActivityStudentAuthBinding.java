/*
 * Binds the student-auth layout, whose root is a ConstraintLayout, to ten typed child views: two
 * text inputs, a birthday text view, a submit text view, a toolbar with back button and title, a
 * LinearLayout content area, an empty view and a status-bar view. inflate always ends in bind.
 * bind resolves all ten children before construction, so callers can use every field without null
 * checks. The first child bind cannot find makes it throw a NullPointerException that names its
 * id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class ActivityStudentAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View statusBarView;

  /**
   * EditText views, so callers read their text from here; this binding holds no copy of the input.
   */
  @NonNull
  public final EditText studentSchoolEmail;

  @NonNull
  public final EditText studentSchoolName;

  /**
   * A TextView and not an input field, so a date shown here has to be set on it from outside this
   * class.
   */
  @NonNull
  public final TextView studentSelectBirthday;

  @NonNull
  public final TextView studentSubmit;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout verifyContent;

  /**
   * Private; bind calls it only after all ten lookups have succeeded.
   */
  private ActivityStudentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull View statusBarView,
      @NonNull EditText studentSchoolEmail, @NonNull EditText studentSchoolName,
      @NonNull TextView studentSelectBirthday, @NonNull TextView studentSubmit,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout verifyContent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.statusBarView = statusBarView;
    this.studentSchoolEmail = studentSchoolEmail;
    this.studentSchoolName = studentSchoolName;
    this.studentSelectBirthday = studentSelectBirthday;
    this.studentSubmit = studentSubmit;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.verifyContent = verifyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root; when attachToParent
    // is true the parent must be non-null, because addView runs on it.
    View root = inflater.inflate(R.layout.activity_student_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAuthBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first missing view.
    // Here emptyView is checked first and verify_content last, so if both are missing the message
    // names emptyView.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.student_school_email;
      EditText studentSchoolEmail = ViewBindings.findChildViewById(rootView, id);
      if (studentSchoolEmail == null) {
        break missingId;
      }

      id = R.id.student_school_name;
      EditText studentSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (studentSchoolName == null) {
        break missingId;
      }

      id = R.id.student_select_birthday;
      TextView studentSelectBirthday = ViewBindings.findChildViewById(rootView, id);
      if (studentSelectBirthday == null) {
        break missingId;
      }

      id = R.id.student_submit;
      TextView studentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (studentSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.verify_content;
      LinearLayout verifyContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a layout with another root type throws
      // ClassCastException here.
      return new ActivityStudentAuthBinding((ConstraintLayout) rootView, emptyView, statusBarView,
          studentSchoolEmail, studentSchoolName, studentSelectBirthday, studentSubmit, toolbar,
          toolbarBack, toolbarTitle, verifyContent);
    }
    // Reached only after a break; the numeric id becomes its resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
