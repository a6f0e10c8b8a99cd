/*
 * Gives typed access to the views of the dialog_wish_wall_instruct layout under a RelativeLayout
 * root. inflate builds the tree and passes it to bind, which looks up four required children by id
 * and either returns the filled binding or throws a NullPointerException naming the first id not
 * found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogWishWallInstructBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn_close and ll_center_container are also bound by DialogWebviewInfoBinding; lookups run only
   * under the given root, so the shared id names do not mix views between the two layouts.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView instructTitle;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final TextView rankInstruct1;

  private DialogWishWallInstructBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView instructTitle,
      @NonNull LinearLayout llCenterContainer, @NonNull TextView rankInstruct1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.instructTitle = instructTitle;
    this.llCenterContainer = llCenterContainer;
    this.rankInstruct1 = rankInstruct1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishWallInstructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishWallInstructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.dialog_wish_wall_instruct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishWallInstructBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last tried id can be reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.instruct_title;
      TextView instructTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructTitle == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.rank_instruct1;
      TextView rankInstruct1 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct1 == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, checked only after the four lookups pass.
      return new DialogWishWallInstructBinding((RelativeLayout) rootView, btnClose, instructTitle,
          llCenterContainer, rankInstruct1);
    }
    // If rank_instruct1 is the only view missing, the first three lookups pass and the message
    // names R.id.rank_instruct1 as the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
