/*
 * Inflates or wraps the fragment_phone_sms layout and exposes its FrameLayout root and nine child
 * views found by id, including a custom code-entry view, a progress bar and a text field. The
 * inflate overloads inflate without attaching, optionally add the root to a parent themselves, and
 * then call bind. bind finds each view in declaration order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always holds every view. The private
 * constructor is the only writer of the final fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for fragment_phone_sms: one field for each view with an id.
 */
public final class FragmentPhoneSmsBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to FrameLayout; a layout with another root type fails in bind
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom SmsCodeEditView, so the view with id codeView must be that class or a
   * subclass; the assignment in bind casts to it and any other class fails there with
   * ClassCastException.
   */
  @NonNull
  public final com.telmezo.basic.view.SmsCodeEditView codeView;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView regionNumber;

  @NonNull
  public final TextView textResend;

  @NonNull
  public final TextView title;

  /**
   * Typed ImageView here while the signin binding exposes the same toolbar_back id as a plain
   * View; each binding follows the element type in its own layout.
   */
  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarToPwd;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Reached only from bind once all nine lookups have returned views.
   */
  private FragmentPhoneSmsBinding(@NonNull FrameLayout rootView, @NonNull com.telmezo.basic.view.SmsCodeEditView codeView, @NonNull EditText editPhone, @NonNull ProgressBar progressBar, @NonNull TextView regionNumber, @NonNull TextView textResend, @NonNull TextView title, @NonNull ImageView toolbarBack, @NonNull TextView toolbarToPwd, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.editPhone = editPhone;
    this.progressBar = progressBar;
    this.regionNumber = regionNumber;
    this.textResend = textResend;
    this.title = title;
    this.toolbarBack = toolbarBack;
    this.toolbarToPwd = toolbarToPwd;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not applied
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself; when attachToParent
    // is true the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_phone_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSmsBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view; with codeView and editPhone
    // both absent the message names codeView.
    com.telmezo.basic.view.SmsCodeEditView codeView = ViewBindings.findChildViewById(rootView, R.id.codeView);
    if (codeView == null) {
      // The message appends the full resource name from getResourceName so the missing id can be
      // read from a crash log.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.codeView)));
    }
    EditText editPhone = ViewBindings.findChildViewById(rootView, R.id.editPhone);
    if (editPhone == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.editPhone)));
    }
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
    TextView regionNumber = ViewBindings.findChildViewById(rootView, R.id.regionNumber);
    if (regionNumber == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.regionNumber)));
    }
    TextView textResend = ViewBindings.findChildViewById(rootView, R.id.textResend);
    if (textResend == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.textResend)));
    }
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // regionNumber and toolbar_back share their id constants with the signin layout, but each
    // lookup is limited to rootView's subtree, so the two layouts do not interfere.
    ImageView toolbarBack = ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
    if (toolbarBack == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar_back)));
    }
    TextView toolbarToPwd = ViewBindings.findChildViewById(rootView, R.id.toolbar_to_pwd);
    if (toolbarToPwd == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar_to_pwd)));
    }
    TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txt_subtitle);
    if (txtSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.txt_subtitle)));
    }
    // The root cast happens only after every lookup, so missing views are reported before a wrong
    // root type.
    return new FragmentPhoneSmsBinding((FrameLayout) rootView, codeView, editPhone, progressBar, regionNumber, textResend, title, toolbarBack, toolbarToPwd, txtSubtitle);
  }
}
