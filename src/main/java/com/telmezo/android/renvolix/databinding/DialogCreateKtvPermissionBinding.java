/*
 * Binds the dialog_create_ktv_permission layout. inflate builds the view tree and hands its root
 * to bind, which requires a TextView and a RecyclerView by ID and wraps them together with the
 * RelativeLayout root. Either both views are found and a binding with non-null fields is returned,
 * or a NullPointerException names the first missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCreateKtvPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ktvPermissionCancel;

  /**
   * Only the reference is held; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView ktvPermissionRv;

  private DialogCreateKtvPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ktvPermissionCancel, @NonNull RecyclerView ktvPermissionRv) {
    this.rootView = rootView;
    this.ktvPermissionCancel = ktvPermissionCancel;
    this.ktvPermissionRv = ktvPermissionRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateKtvPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateKtvPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not through the inflater, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_create_ktv_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateKtvPermissionBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // If ktv_permission_cancel is absent, the block exits at once and ktv_permission_rv is never
      // searched, so only the first missing view is reported.
      id = R.id.ktv_permission_cancel;
      TextView ktvPermissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ktvPermissionCancel == null) {
        break missingId;
      }

      id = R.id.ktv_permission_rv;
      RecyclerView ktvPermissionRv = ViewBindings.findChildViewById(rootView, id);
      if (ktvPermissionRv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a root of another
      // type fails with ClassCastException.
      return new DialogCreateKtvPermissionBinding((RelativeLayout) rootView, ktvPermissionCancel,
          ktvPermissionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
