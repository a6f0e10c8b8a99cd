/*
 * Binds a layout whose RelativeLayout root contains one required TextView, and exposes both as
 * fields. bind looks up the TextView, throws a NullPointerException naming its id if it is absent,
 * and otherwise builds the holder. The inflate overloads only create the tree and delegate to
 * bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutAdvertisingJumpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnJump;

  /**
   * This is the same object as the root, because bind passes the cast root both here and as
   * rootView.
   */
  @NonNull
  public final RelativeLayout btnJumpContainer;

  private LayoutAdvertisingJumpBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnJump,
      @NonNull RelativeLayout btnJumpContainer) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnJumpContainer = btnJumpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertisingJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvertisingJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(2131560070, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvertisingJumpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnJump;
      // findChildViewById searches the root's descendants, not the root itself, so this TextView
      // must sit below the root.
      TextView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      RelativeLayout btnJumpContainer = (RelativeLayout) rootView;

      return new LayoutAdvertisingJumpBinding((RelativeLayout) rootView, btnJump, btnJumpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
