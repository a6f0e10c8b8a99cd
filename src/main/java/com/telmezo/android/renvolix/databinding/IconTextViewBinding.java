/*
 * Binds the badge count text, button text and icon image of the icon_text_view layout. The layout
 * is inflated directly into a caller-supplied parent, and the binding is built on that parent, so
 * getRoot returns the parent rather than a new view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IconTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bagdeCount;

  @NonNull
  public final AppCompatTextView btnTxt;

  @NonNull
  public final ImageView iconImg;

  private IconTextViewBinding(@NonNull View rootView, @NonNull TextView bagdeCount,
      @NonNull AppCompatTextView btnTxt, @NonNull ImageView iconImg) {
    this.rootView = rootView;
    this.bagdeCount = bagdeCount;
    this.btnTxt = btnTxt;
    this.iconImg = iconImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one shared error path, and id keeps the last id tried, so a
    // missing btn_txt is reported as btn_txt.
    missingId: {
      id = R.id.bagde_count;
      TextView bagdeCount = ViewBindings.findChildViewById(rootView, id);
      if (bagdeCount == null) {
        break missingId;
      }

      id = R.id.btn_txt;
      AppCompatTextView btnTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnTxt == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      return new IconTextViewBinding(rootView, bagdeCount, btnTxt, iconImg);
    }
    // Reached only after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java callers can ignore the annotation and pass null, so this check rejects it at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the layout's content to parent, and bind then searches parent for the three
    // ids.
    inflater.inflate(R.layout.icon_text_view, parent);
    return bind(parent);
  }
}
