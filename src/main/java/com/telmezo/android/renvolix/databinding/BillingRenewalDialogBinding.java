/*
 * Binds billing_renewal_dialog, a FrameLayout root holding a button, two header images, a title
 * and a subtitle, to typed final fields. bind is the single point where the five children are
 * resolved, both inflate overloads end in it, and getRoot returns the FrameLayout passed through
 * it. If any id is absent, no binding object is made and a NullPointerException carries that id's
 * resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;

public final class BillingRenewalDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields are final and set once in the private constructor, so a binding always refers to
   * the views found at bind time. A freshly inflated copy of the layout needs a new binding.
   */
  @NonNull
  public final Button numberHomehintBtnyes;

  @NonNull
  public final ImageView numberHomehintHeader;

  @NonNull
  public final ImageView numberHomehintHeaderbig;

  @NonNull
  public final TextView numberHomehintSubtitle;

  @NonNull
  public final TextView numberHomehintTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private BillingRenewalDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button numberHomehintBtnyes, @NonNull ImageView numberHomehintHeader,
      @NonNull ImageView numberHomehintHeaderbig, @NonNull TextView numberHomehintSubtitle,
      @NonNull TextView numberHomehintTitle) {
    this.rootView = rootView;
    this.numberHomehintBtnyes = numberHomehintBtnyes;
    this.numberHomehintHeader = numberHomehintHeader;
    this.numberHomehintHeaderbig = numberHomehintHeaderbig;
    this.numberHomehintSubtitle = numberHomehintSubtitle;
    this.numberHomehintTitle = numberHomehintTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingRenewalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingRenewalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the layout itself, it would return the parent, and bind would then
    // search and cast the parent instead of the dialog root.
    View root = inflater.inflate(R.layout.billing_renewal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingRenewalDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.number_homehint_btnyes;
      Button numberHomehintBtnyes = ViewBindings.findChildViewById(rootView, id);
      if (numberHomehintBtnyes == null) {
        break missingId;
      }

      id = R.id.number_homehint_header;
      ImageView numberHomehintHeader = ViewBindings.findChildViewById(rootView, id);
      if (numberHomehintHeader == null) {
        break missingId;
      }

      // numberHomehintHeader and numberHomehintHeaderbig have separate ids and both are required;
      // if only the headerbig view is missing, the whole binding still stops.
      id = R.id.number_homehint_headerbig;
      ImageView numberHomehintHeaderbig = ViewBindings.findChildViewById(rootView, id);
      if (numberHomehintHeaderbig == null) {
        break missingId;
      }

      id = R.id.number_homehint_subtitle;
      TextView numberHomehintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (numberHomehintSubtitle == null) {
        break missingId;
      }

      id = R.id.number_homehint_title;
      TextView numberHomehintTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberHomehintTitle == null) {
        break missingId;
      }

      return new BillingRenewalDialogBinding((FrameLayout) rootView, numberHomehintBtnyes,
          numberHomehintHeader, numberHomehintHeaderbig, numberHomehintSubtitle,
          numberHomehintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
