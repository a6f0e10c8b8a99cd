/*
 * Binds the scale lyric text guide layout, whose root HintBubbleView is also exposed as the public
 * scaleLyricTextGuide field, either by inflating the layout or by wrapping a root that already
 * exists.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutScaleLyricTextGuideBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final HintBubbleView scaleLyricTextGuide;

  private LayoutScaleLyricTextGuideBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView scaleLyricTextGuide) {
    this.rootView = rootView;
    this.scaleLyricTextGuide = scaleLyricTextGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleLyricTextGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleLyricTextGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent gives LayoutParams and addView
    // below does the adding; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_scale_lyric_text_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleLyricTextGuideBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because @NonNull is only an annotation and is not checked at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place: the root itself carries this name, so it is cast and used as
    // the field value.
    HintBubbleView scaleLyricTextGuide = (HintBubbleView) rootView;

    return new LayoutScaleLyricTextGuideBinding((HintBubbleView) rootView, scaleLyricTextGuide);
  }
}
