/*
 * Binds a dialog layout whose root is a FrameLayout holding three images, a linear layout and
 * three texts. inflate creates the tree and passes it to bind. bind finds each of the seven
 * children in turn and throws a NullPointerException naming the first ID it cannot find. When all
 * are present, it wraps them in a holder with final fields. getRoot returns the FrameLayout typed
 * as such, so callers need no cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLiveroomHellokittyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageViewOpened;

  @NonNull
  public final ImageView ivImageViewUnOpen;

  @NonNull
  public final LinearLayout llImageViewOpened;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance has gone through bind's null checks and all
   * seven fields are non-null.
   */
  private DialogLiveroomHellokittyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImageViewOpened, @NonNull ImageView ivImageViewUnOpen,
      @NonNull LinearLayout llImageViewOpened, @NonNull TextView tvGiftCount,
      @NonNull TextView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImageViewOpened = ivImageViewOpened;
    this.ivImageViewUnOpen = ivImageViewUnOpen;
    this.llImageViewOpened = llImageViewOpened;
    this.tvGiftCount = tvGiftCount;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveroomHellokittyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveroomHellokittyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation. With attach false, the returned
    // view is the FrameLayout root that bind casts.
    View root = inflater.inflate(2131558892, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it dereferences parent directly, so parent
      // must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveroomHellokittyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return below. The throw after it then reads id, which
    // still holds the ID of the lookup that failed.
    missingId: {
      id = 2131366867;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131366935;
      ImageView ivImageViewOpened = ViewBindings.findChildViewById(rootView, id);
      if (ivImageViewOpened == null) {
        break missingId;
      }

      id = 2131366936;
      ImageView ivImageViewUnOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivImageViewUnOpen == null) {
        break missingId;
      }

      // The lookup's type is taken from the assignment target, so this child must be a
      // LinearLayout; a view of another type throws a ClassCastException.
      id = 2131368040;
      LinearLayout llImageViewOpened = ViewBindings.findChildViewById(rootView, id);
      if (llImageViewOpened == null) {
        break missingId;
      }

      id = 2131372975;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = 2131373098;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = 2131373214;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children are known to be non-null here. The cast requires the layout root to be
      // a FrameLayout.
      return new DialogLiveroomHellokittyBinding((FrameLayout) rootView, ivClose,
          ivImageViewOpened, ivImageViewUnOpen, llImageViewOpened, tvGiftCount, tvOpen, tvTitle);
    }
    // The message carries the resource name of the missing ID, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
