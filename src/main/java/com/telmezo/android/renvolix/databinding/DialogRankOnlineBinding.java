/*
 * Binds the rank online dialog layout, a RelativeLayout with a close ImageView and a done
 * TextView, through inflate or a direct bind call. bind checks the root type and the IDs btn_close
 * and txt_done. These are the same checks the rank hot binding makes, so bind would equally accept
 * a tree inflated from that layout.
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

public final class DialogRankOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtDone;

  private DialogRankOnlineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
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
  public static DialogRankOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rank_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, and the code after the
    // block turns that ID into the error message.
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

      // The lookups above do not check the root's type, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogRankOnlineBinding((RelativeLayout) rootView, btnClose, txtDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
