/*
 * Binds the item_search_recommend_header layout, a LinearLayout holding two text views and two
 * buttons. The inflate overloads create the view tree and call bind. bind resolves the four
 * children by id, alphabetically, and builds the instance only when all are present. If one is
 * missing, it throws with that view's resource name. Unlike the rank item bindings, the root here
 * is cast to LinearLayout, so the layout's root element must be one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSearchRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final Button feedbackBtn;

  @NonNull
  public final TextView searchRecommendTips;

  @NonNull
  public final Button uploadBtn;

  private ItemSearchRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyViewText, @NonNull Button feedbackBtn,
      @NonNull TextView searchRecommendTips, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.emptyViewText = emptyViewText;
    this.feedbackBtn = feedbackBtn;
    this.searchRecommendTips = searchRecommendTips;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_search_recommend_header, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id left on that view, so the code after the block can name
    // it.
    missingId: {
      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      // The buttons must be Button instances or subclasses to fit these fields.
      Button feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.search_recommend_tips;
      TextView searchRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTips == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemSearchRecommendHeaderBinding((LinearLayout) rootView, emptyViewText,
          feedbackBtn, searchRecommendTips, uploadBtn);
    }
    // For example, a layout without the upload button leaves id as upload_btn, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
