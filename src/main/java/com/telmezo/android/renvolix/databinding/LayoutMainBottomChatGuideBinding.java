/*
 * Binds the bottom-chat guide layout, whose root is a HintBubbleView holding one text view. The
 * inflate overloads inflate without attaching, add the root to the parent if asked, and pass it to
 * bind. bind throws if the text view's ID is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutMainBottomChatGuideBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView mainBottomChatGuideContent;

  /**
   * Only bind calls this private constructor, and only after the content text view has been found,
   * so neither field is ever null.
   */
  private LayoutMainBottomChatGuideBinding(@NonNull HintBubbleView rootView,
      @NonNull TextView mainBottomChatGuideContent) {
    this.rootView = rootView;
    this.mainBottomChatGuideContent = mainBottomChatGuideContent;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same result as
    // attaching directly. A null parent with attachToParent set to true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_main_bottom_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomChatGuideBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing main_bottom_chat_guide_content is the only case that reaches
    // the throw below.
    missingId: {
      id = R.id.main_bottom_chat_guide_content;
      TextView mainBottomChatGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomChatGuideContent == null) {
        break missingId;
      }

      // The root is cast to HintBubbleView, so a layout with a different root type throws
      // ClassCastException here.
      return new LayoutMainBottomChatGuideBinding((HintBubbleView) rootView,
          mainBottomChatGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
