/*
 * Binds the rank hot dialog layout, a RelativeLayout holding a close ImageView and a done
 * TextView. inflate builds the layout and passes its root to bind. bind finds both children by ID
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogRankHotBinding implements ViewBinding {
  /**
   * The root cast to RelativeLayout; bind throws ClassCastException if the layout root has another
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtDone;

  private DialogRankHotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A true attachToParent then adds the root with addView, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_rank_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankHotBinding bind(@NonNull View rootView) {
    int id;
    // btn_close is checked before txt_done, so when both are absent the message names btn_close.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      return new DialogRankHotBinding((RelativeLayout) rootView, btnClose, txtDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
