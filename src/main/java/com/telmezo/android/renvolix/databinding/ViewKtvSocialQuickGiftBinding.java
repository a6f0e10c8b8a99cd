/*
 * Binds a layout made of two text views, an image view and a relative layout. inflate attaches the
 * layout's views directly into the given parent and then binds that parent, so the parent itself
 * becomes the root. bind looks up the four children by resource id in a fixed order. It either
 * returns a binding that holds all of them or throws, naming the first one it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewKtvSocialQuickGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView giftBtnCnt;

  @NonNull
  public final TextView giftBtnCntNum;

  @NonNull
  public final ImageView giftBtnIcon;

  @NonNull
  public final RelativeLayout giftBtnLayout;

  private ViewKtvSocialQuickGiftBinding(@NonNull View rootView, @NonNull TextView giftBtnCnt,
      @NonNull TextView giftBtnCntNum, @NonNull ImageView giftBtnIcon,
      @NonNull RelativeLayout giftBtnLayout) {
    this.rootView = rootView;
    this.giftBtnCnt = giftBtnCnt;
    this.giftBtnCntNum = giftBtnCntNum;
    this.giftBtnIcon = giftBtnIcon;
    this.giftBtnLayout = giftBtnLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvSocialQuickGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate adds the new views to parent and returns parent, so the result is
    // ignored and bind searches beneath parent.
    inflater.inflate(2131560711, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKtvSocialQuickGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the absent view's
    // id. For example, if only the image view is missing, id holds the third value and the message
    // names that view.
    missingId: {
      id = 2131365370;
      TextView giftBtnCnt = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCnt == null) {
        break missingId;
      }

      id = 2131365371;
      TextView giftBtnCntNum = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCntNum == null) {
        break missingId;
      }

      id = 2131365374;
      ImageView giftBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnIcon == null) {
        break missingId;
      }

      id = 2131365375;
      RelativeLayout giftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnLayout == null) {
        break missingId;
      }

      return new ViewKtvSocialQuickGiftBinding(rootView, giftBtnCnt, giftBtnCntNum, giftBtnIcon,
          giftBtnLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
