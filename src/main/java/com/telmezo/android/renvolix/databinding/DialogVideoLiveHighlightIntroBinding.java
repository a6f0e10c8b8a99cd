/*
 * Gives typed access to the views of the live highlight intro dialog: one close image and five
 * text views for a title, two subtitles and two content blocks. Callers either inflate the layout
 * through one of two inflate overloads or pass an already inflated root to bind. bind searches the
 * root's descendants for six ids, one after another, and creates the binding only if every one
 * resolves. All ids come from the single imported R class.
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

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * view tree it was built from.
 */
public final class DialogVideoLiveHighlightIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView highlightIntroClose;

  @NonNull
  public final TextView highlightIntroContent1;

  @NonNull
  public final TextView highlightIntroContent2;

  @NonNull
  public final TextView highlightIntroSubTitle1;

  @NonNull
  public final TextView highlightIntroSubTitle2;

  @NonNull
  public final TextView highlightIntroTitle;

  private DialogVideoLiveHighlightIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView highlightIntroClose, @NonNull TextView highlightIntroContent1,
      @NonNull TextView highlightIntroContent2, @NonNull TextView highlightIntroSubTitle1,
      @NonNull TextView highlightIntroSubTitle2, @NonNull TextView highlightIntroTitle) {
    this.rootView = rootView;
    this.highlightIntroClose = highlightIntroClose;
    this.highlightIntroContent1 = highlightIntroContent1;
    this.highlightIntroContent2 = highlightIntroContent2;
    this.highlightIntroSubTitle1 = highlightIntroSubTitle1;
    this.highlightIntroSubTitle2 = highlightIntroSubTitle2;
    this.highlightIntroTitle = highlightIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoLiveHighlightIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is not attached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoLiveHighlightIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added manually below, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_video_live_highlight_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoLiveHighlightIntroBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // A break out of this block skips the constructor and jumps to the error path, with id still
    // naming the view that failed. The six lookups run in a fixed order: close, content1,
    // content2, sub_title1, sub_title2, title.
    missingId: {
      id = R.id.highlight_intro_close;
      ImageView highlightIntroClose = ViewBindings.findChildViewById(rootView, id);
      if (highlightIntroClose == null) {
        break missingId;
      }

      id = R.id.highlight_intro_content1;
      TextView highlightIntroContent1 = ViewBindings.findChildViewById(rootView, id);
      if (highlightIntroContent1 == null) {
        break missingId;
      }

      id = R.id.highlight_intro_content2;
      TextView highlightIntroContent2 = ViewBindings.findChildViewById(rootView, id);
      if (highlightIntroContent2 == null) {
        break missingId;
      }

      id = R.id.highlight_intro_sub_title1;
      TextView highlightIntroSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (highlightIntroSubTitle1 == null) {
        break missingId;
      }

      id = R.id.highlight_intro_sub_title2;
      TextView highlightIntroSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (highlightIntroSubTitle2 == null) {
        break missingId;
      }

      id = R.id.highlight_intro_title;
      TextView highlightIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightIntroTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup succeeds; a non-ConstraintLayout root
      // throws ClassCastException.
      return new DialogVideoLiveHighlightIntroBinding((ConstraintLayout) rootView,
          highlightIntroClose, highlightIntroContent1, highlightIntroContent2, highlightIntroSubTitle1,
          highlightIntroSubTitle2, highlightIntroTitle);
    }
    // For example, with highlight_intro_content2 missing, the lookups for close and content1
    // succeed, id is left at the content2 id, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
