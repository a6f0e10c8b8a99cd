/*
 * Gives typed access to the four required children of the fragment_latency_prompt layout, whose
 * root is a LinearLayout. inflate creates the tree and passes its root to bind. bind finds each
 * child by id in a fixed order and throws, naming the first one that is missing, so a returned
 * binding never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentLatencyPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textDetect;

  @NonNull
  public final TextView textLater;

  @NonNull
  public final TextView textTip;

  private FragmentLatencyPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageClose, @NonNull TextView textDetect, @NonNull TextView textLater,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textDetect = textDetect;
    this.textLater = textLater;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatencyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatencyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the layout's own
    // root rather than the parent it was added to.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.fragment_latency_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatencyPromptBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here with id left at the failed lookup, which the lines after the
    // block turn into the exception message.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_detect;
      TextView textDetect = ViewBindings.findChildViewById(rootView, id);
      if (textDetect == null) {
        break missingId;
      }

      id = R.id.text_later;
      TextView textLater = ViewBindings.findChildViewById(rootView, id);
      if (textLater == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind requires a view whose class is LinearLayout or a
      // subclass.
      return new FragmentLatencyPromptBinding((LinearLayout) rootView, imageClose, textDetect,
          textLater, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
