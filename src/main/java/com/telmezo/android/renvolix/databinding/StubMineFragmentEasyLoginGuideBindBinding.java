/*
 * Wraps an inflated stub_mine_fragment_easy_login_guide_bind layout, exposing a container view, a
 * title TextView and an ImageView next to its FrameLayout root. inflate builds the view tree and
 * passes it to bind, which can also be used on a tree inflated by other means. bind looks up the
 * three children one at a time and throws as soon as one is missing, so a constructed binding
 * holds only non-null views. Fields never change after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for stub_mine_fragment_easy_login_guide_bind: one field for each view with an id.
 */
public final class StubMineFragmentEasyLoginGuideBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout with this id binds here without a cast.
   */
  @NonNull
  public final View itemProfileEasyLoginGuideBindContainer;

  @NonNull
  public final TextView itemProfileEasyLoginGuideBindTitle;

  @NonNull
  public final ImageView itemProfileEasyLoginGuideRight;

  private StubMineFragmentEasyLoginGuideBindBinding(@NonNull FrameLayout rootView, @NonNull View itemProfileEasyLoginGuideBindContainer, @NonNull TextView itemProfileEasyLoginGuideBindTitle, @NonNull ImageView itemProfileEasyLoginGuideRight) {
    this.rootView = rootView;
    this.itemProfileEasyLoginGuideBindContainer = itemProfileEasyLoginGuideBindContainer;
    this.itemProfileEasyLoginGuideBindTitle = itemProfileEasyLoginGuideBindTitle;
    this.itemProfileEasyLoginGuideRight = itemProfileEasyLoginGuideRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMineFragmentEasyLoginGuideBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because addView is called on
   * parent otherwise. Inflating with attachToRoot false and adding afterwards keeps the parent's
   * layout params while leaving the add to this method.
   */
  @NonNull
  public static StubMineFragmentEasyLoginGuideBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_mine_fragment_easy_login_guide_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked right after it runs, so the exception names the first missing child in
   * the order container, title, right image, and later children are not searched.
   */
  @NonNull
  public static StubMineFragmentEasyLoginGuideBindBinding bind(@NonNull View rootView) {
    // Searches only the root's descendants, so an id placed on the root itself would not match.
    View itemProfileEasyLoginGuideBindContainer = ViewBindings.findChildViewById(rootView, R.id.item_profile_easy_login_guide_bind_container);
    if (itemProfileEasyLoginGuideBindContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_profile_easy_login_guide_bind_container)));
    }
    // Assigning to TextView relies on the view under this id being a TextView; another view class
    // would fail with ClassCastException.
    TextView itemProfileEasyLoginGuideBindTitle = ViewBindings.findChildViewById(rootView, R.id.item_profile_easy_login_guide_bind_title);
    if (itemProfileEasyLoginGuideBindTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_profile_easy_login_guide_bind_title)));
    }
    ImageView itemProfileEasyLoginGuideRight = ViewBindings.findChildViewById(rootView, R.id.item_profile_easy_login_guide_right);
    if (itemProfileEasyLoginGuideRight == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_profile_easy_login_guide_right)));
    }
    // The root cast requires a FrameLayout root; anything else throws ClassCastException.
    return new StubMineFragmentEasyLoginGuideBindBinding((FrameLayout) rootView, itemProfileEasyLoginGuideBindContainer, itemProfileEasyLoginGuideBindTitle, itemProfileEasyLoginGuideRight);
  }
}
