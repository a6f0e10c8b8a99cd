/*
 * Binds the sheets_ai_gift_create_new layout, whose root is a LinearLayout, to fifteen typed
 * child-view fields that callers read directly. Control goes from either inflate overload into
 * bind, which finds each child under the given root in a fixed order and hands them all to the
 * private constructor. bind throws as soon as one child is absent. Names such as ivClose,
 * nsvContent and viewTop are shared with other layouts' bindings, so each lookup is scoped to the
 * root passed in, and bind needs the root of this layout specifically.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class SheetsAiGiftCreateNewBinding implements ViewBinding {
  /**
   * This field is the view passed to bind, typed as LinearLayout after the cast in bind, and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CftFrameLayout btnCreate;

  @NonNull
  public final CftTextButton btnHistory;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final CftFrameLayout flInput;

  @NonNull
  public final View hideKeybordView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvAiFactory;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final View viewTop;

  /**
   * The constructor only stores its arguments; every null check happens in bind before it is
   * called.
   */
  private SheetsAiGiftCreateNewBinding(@NonNull LinearLayout rootView,
      @NonNull CftFrameLayout btnCreate, @NonNull CftTextButton btnHistory,
      @NonNull EditText etInput, @NonNull CftFrameLayout flInput, @NonNull View hideKeybordView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRandom, @NonNull NestedScrollView nsvContent,
      @NonNull TextView tvAiFactory, @NonNull TextView tvCreate, @NonNull TextView tvInput,
      @NonNull TextView tvInputNum, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnHistory = btnHistory;
    this.etInput = etInput;
    this.flInput = flInput;
    this.hideKeybordView = hideKeybordView;
    this.ivClose = ivClose;
    this.ivRandom = ivRandom;
    this.nsvContent = nsvContent;
    this.tvAiFactory = tvAiFactory;
    this.tvCreate = tvCreate;
    this.tvInput = tvInput;
    this.tvInputNum = tvInputNum;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Each call returns the same LinearLayout, the ancestor under which every field below was
    // found.
    return rootView;
  }

  @NonNull
  public static SheetsAiGiftCreateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout_ attributes get no parent to be resolved
    // against, so the caller sets layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsAiGiftCreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it lends layout params while attachToRoot is false; that way inflate
    // returns the layout root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.sheets_ai_gift_create_new, parent, false);
    // attachToParent set to true with a null parent ends in NullPointerException from
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsAiGiftCreateNewBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so the value left here after a break is the ID of the view
    // that was missing.
    int id;
    // A break leaves this block and reaches the throw below; the first absent view in this order,
    // for example btnCreate before etInput, is the one reported.
    missingId: {
      id = R.id.btnCreate;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this ID
      // that is not a CftFrameLayout raises ClassCastException instead of returning null.
      CftFrameLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      CftTextButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flInput;
      CftFrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.hideKeybordView;
      // Declared as plain View, this lookup accepts any view class that carries the ID.
      View hideKeybordView = ViewBindings.findChildViewById(rootView, id);
      if (hideKeybordView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRandom;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvAiFactory;
      TextView tvAiFactory = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFactory == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvInputNum;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root class raises
      // ClassCastException here.
      return new SheetsAiGiftCreateNewBinding((LinearLayout) rootView, btnCreate, btnHistory,
          etInput, flInput, hideKeybordView, ivClose, ivRandom, nsvContent, tvAiFactory, tvCreate,
          tvInput, tvInputNum, tvLabel1, tvLabel2, viewTop);
    }
    // This resolves the numeric ID to "package:id/name", such as
    // "com.telmezo.android.renvolix:id/btnCreate".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field, which matches the
    // @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
