/*
 * Exposes the image, selection-flag image and text of the item_simple_text3 layout, whose root is
 * a ConstraintLayout. The inflate overloads create the root and pass it to bind, which finds
 * listItemImg, listItemSelectFlag and listItemTxt in that order and builds a binding only when all
 * three exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSimpleText3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listItemImg;

  @NonNull
  public final ImageView listItemSelectFlag;

  @NonNull
  public final TextView listItemTxt;

  private ItemSimpleText3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listItemImg, @NonNull ImageView listItemSelectFlag,
      @NonNull TextView listItemTxt) {
    this.rootView = rootView;
    this.listItemImg = listItemImg;
    this.listItemSelectFlag = listItemSelectFlag;
    this.listItemTxt = listItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleText3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleText3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's root params; the addView below
    // then attaches only when asked, and needs parent non-null.
    View root = inflater.inflate(R.layout.item_simple_text3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleText3Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the thrown message reports the first id lacking a
    // view; if only listItemSelectFlag is missing, the message names it while listItemImg was
    // already found.
    missingId: {
      id = R.id.listItemImg;
      ImageView listItemImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemImg == null) {
        break missingId;
      }

      id = R.id.listItemSelectFlag;
      ImageView listItemSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (listItemSelectFlag == null) {
        break missingId;
      }

      id = R.id.listItemTxt;
      TextView listItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (listItemTxt == null) {
        break missingId;
      }

      return new ItemSimpleText3Binding((ConstraintLayout) rootView, listItemImg,
          listItemSelectFlag, listItemTxt);
    }
    // getResourceName gives the readable package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
