/*
 * Binds the item_gift_enter_to_wallet layout to a holder with a text child and a container field.
 * The container is the LinearLayout root itself, not a separate child. Inflating goes through
 * bind, which looks up the text child by id. It throws, naming the id, when that child is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemGiftEnterToWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterToWallet;

  /**
   * The same object that getRoot returns, kept under a second name.
   */
  @NonNull
  public final LinearLayout enterWalletContainer;

  private ItemGiftEnterToWalletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterToWallet, @NonNull LinearLayout enterWalletContainer) {
    this.rootView = rootView;
    this.enterToWallet = enterToWallet;
    this.enterWalletContainer = enterWalletContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftEnterToWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftEnterToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only supplies layout params, and addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_enter_to_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftEnterToWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // not found.
    missingId: {
      id = R.id.enter_to_wallet;
      TextView enterToWallet = ViewBindings.findChildViewById(rootView, id);
      if (enterToWallet == null) {
        break missingId;
      }

      // No lookup is done for the container. Casting the root throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout enterWalletContainer = (LinearLayout) rootView;

      return new ItemGiftEnterToWalletBinding((LinearLayout) rootView, enterToWallet,
          enterWalletContainer);
    }
    // Reached only through the break. The resource name makes the message show the id's name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
