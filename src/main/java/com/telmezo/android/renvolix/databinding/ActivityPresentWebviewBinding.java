/*
 * Binds the present webview layout. inflate builds the tree from activity_present_webview, and
 * bind gathers seven child views by id plus the root itself into an immutable holder.
 * presentWebViewRoot is not looked up but taken from the root by a cast, so it and getRoot return
 * the same ConstraintLayout. Any absent id stops binding with an exception that names it, so a
 * returned binding has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.gamepanel.ui.view.GameHeadLineH5View;

public final class ActivityPresentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout browserContainer;

  @NonNull
  public final View presentAnchor;

  @NonNull
  public final View presentDismissTouch;

  @NonNull
  public final GameHeadLineH5View presentGameHeadLine;

  /**
   * Same instance as rootView; assigned in bind by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout presentWebViewRoot;

  @NonNull
  public final ImageView presentWebviewBottomMask;

  @NonNull
  public final ImageView presentWebviewClose;

  @NonNull
  public final RelativeLayout presentWebviewContainer;

  private ActivityPresentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout browserContainer, @NonNull View presentAnchor,
      @NonNull View presentDismissTouch, @NonNull GameHeadLineH5View presentGameHeadLine,
      @NonNull ConstraintLayout presentWebViewRoot, @NonNull ImageView presentWebviewBottomMask,
      @NonNull ImageView presentWebviewClose, @NonNull RelativeLayout presentWebviewContainer) {
    this.rootView = rootView;
    this.browserContainer = browserContainer;
    this.presentAnchor = presentAnchor;
    this.presentDismissTouch = presentDismissTouch;
    this.presentGameHeadLine = presentGameHeadLine;
    this.presentWebViewRoot = presentWebViewRoot;
    this.presentWebviewBottomMask = presentWebviewBottomMask;
    this.presentWebviewClose = presentWebviewClose;
    this.presentWebviewContainer = presentWebviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only on request, so parent must be non-null when
    // attachToParent is true. A non-null parent also supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_present_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresentWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.browser_container;
      FrameLayout browserContainer = ViewBindings.findChildViewById(rootView, id);
      if (browserContainer == null) {
        break missingId;
      }

      id = R.id.present_anchor;
      // present_anchor and present_dismiss_touch are typed as plain View, so any view class under
      // those ids is accepted.
      View presentAnchor = ViewBindings.findChildViewById(rootView, id);
      if (presentAnchor == null) {
        break missingId;
      }

      id = R.id.present_dismiss_touch;
      View presentDismissTouch = ViewBindings.findChildViewById(rootView, id);
      if (presentDismissTouch == null) {
        break missingId;
      }

      id = R.id.present_game_head_line;
      // A view of a different class under present_game_head_line throws ClassCastException on this
      // assignment rather than counting as missing.
      GameHeadLineH5View presentGameHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (presentGameHeadLine == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their subtrees, never the root
      // itself, so the root is taken by a direct cast. Because the cast runs here, a root that is
      // not a ConstraintLayout throws ClassCastException before any of the last three ids is
      // checked.
      ConstraintLayout presentWebViewRoot = (ConstraintLayout) rootView;

      id = R.id.present_webview_bottom_mask;
      ImageView presentWebviewBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (presentWebviewBottomMask == null) {
        break missingId;
      }

      id = R.id.present_webview_close;
      ImageView presentWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (presentWebviewClose == null) {
        break missingId;
      }

      id = R.id.present_webview_container;
      RelativeLayout presentWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (presentWebviewContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast a second time for the
      // rootView field.
      return new ActivityPresentWebviewBinding((ConstraintLayout) rootView, browserContainer,
          presentAnchor, presentDismissTouch, presentGameHeadLine, presentWebViewRoot,
          presentWebviewBottomMask, presentWebviewClose, presentWebviewContainer);
    }
    // Turns the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
