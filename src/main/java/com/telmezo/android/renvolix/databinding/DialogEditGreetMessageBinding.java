/*
 * Binds the five child views of the greeting-message edit dialog layout to typed fields. Both
 * inflate overloads finish in bind. bind sets id before each lookup inside a labeled block and
 * breaks out at the first view not found. The code after the block turns that id into a
 * NullPointerException message, so a returned instance always holds all five views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

/**
 * A view binding for {@code dialog_edit_greet_message.xml}
 */
public final class DialogEditGreetMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * EmptyView is the project's own widget class; the lookup in bind assigns to it directly, so a
   * different view class under empty_view fails with ClassCastException at the lookup.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView etMessage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Private and called only from bind after every check; two of the parameters share the type
   * TextView, so swapping tvConfirm and tvTextNum in the call would compile but bind the wrong
   * views.
   */
  private DialogEditGreetMessageBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView, @NonNull TextView etMessage, @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvTextNum) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etMessage = etMessage;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditGreetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent makes addView throw; passing parent while not
   * attaching only informs the inflater's layout parameters.
   */
  @NonNull
  public static DialogEditGreetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the inflated root rather than parent, whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_edit_greet_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditGreetMessageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the missing view; if only iv_close
    // is absent, id equals R.id.iv_close when the throw runs.
    int id;
    // Every failed check breaks here to the throw after the block; success leaves only through the
    // return inside it.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_message;
      TextView etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the FrameLayout cast is the last check and
      // fails with ClassCastException for a root of another type.
      return new DialogEditGreetMessageBinding((FrameLayout) rootView, emptyView, etMessage, ivClose, tvConfirm, tvTextNum);
    }
    // Runs only after a break, so id holds the first resource id with no matching child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
