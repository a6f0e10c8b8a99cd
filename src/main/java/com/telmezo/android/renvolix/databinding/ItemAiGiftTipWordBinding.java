/*
 * Binds the item_ai_gift_tip_word layout, whose root is a single TextView, to typed fields. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the view to bind,
 * which exposes that one TextView both through getRoot and as tvTipWord.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemAiGiftTipWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTipWord;

  private ItemAiGiftTipWordBinding(@NonNull TextView rootView, @NonNull TextView tvTipWord) {
    this.rootView = rootView;
    this.tvTipWord = tvTipWord;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGiftTipWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGiftTipWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent only supplies layout params,
    // and addView does the attaching. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_gift_tip_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGiftTipWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are the same object, so a root that is not a TextView fails here with a
    // ClassCastException.
    TextView tvTipWord = (TextView) rootView;

    return new ItemAiGiftTipWordBinding((TextView) rootView, tvTipWord);
  }
}
