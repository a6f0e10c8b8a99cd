/*
 * Wraps an inflated stub_mine_fragment_personal_authentication_medal_change_hint layout, giving
 * typed access to a generic View and a TextView inside a FrameLayout root. inflate creates the
 * tree from the layout resource and passes it to bind, and bind also accepts a tree inflated some
 * other way. bind looks up both children and throws a NullPointerException naming the first id it
 * cannot find. Only after both lookups succeed does it call the private constructor, which stores
 * the views in final fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for stub_mine_fragment_personal_authentication_medal_change_hint: one field for each view with an id.
 */
public final class StubMineFragmentPersonalAuthenticationMedalChangeHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so any view class carrying this id in the layout binds here.
   */
  @NonNull
  public final View minePersonalAuthenticationMedalChangeHint;

  @NonNull
  public final TextView minePersonalAuthenticationMedalChangeTv;

  private StubMineFragmentPersonalAuthenticationMedalChangeHintBinding(@NonNull FrameLayout rootView, @NonNull View minePersonalAuthenticationMedalChangeHint, @NonNull TextView minePersonalAuthenticationMedalChangeTv) {
    this.rootView = rootView;
    this.minePersonalAuthenticationMedalChangeHint = minePersonalAuthenticationMedalChangeHint;
    this.minePersonalAuthenticationMedalChangeTv = minePersonalAuthenticationMedalChangeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMineFragmentPersonalAuthenticationMedalChangeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is called. With
   * false, parent may be null and only guides the inflater's layout params.
   */
  @NonNull
  public static StubMineFragmentPersonalAuthenticationMedalChangeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_mine_fragment_personal_authentication_medal_change_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The hint view is checked before the text view, so if both are missing the exception names the
   * hint id.
   */
  @NonNull
  public static StubMineFragmentPersonalAuthenticationMedalChangeHintBinding bind(@NonNull View rootView) {
    // Searches the root's descendants only, so an id set on the root itself is not found here.
    View minePersonalAuthenticationMedalChangeHint = ViewBindings.findChildViewById(rootView, R.id.mine_personal_authentication_medal_change_hint);
    if (minePersonalAuthenticationMedalChangeHint == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.mine_personal_authentication_medal_change_hint)));
    }
    // The TextView assignment assumes the view with this id is a TextView; another class throws
    // ClassCastException here.
    TextView minePersonalAuthenticationMedalChangeTv = ViewBindings.findChildViewById(rootView, R.id.mine_personal_authentication_medal_change_tv);
    if (minePersonalAuthenticationMedalChangeTv == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.mine_personal_authentication_medal_change_tv)));
    }
    // The cast requires a FrameLayout root; another root type throws ClassCastException.
    return new StubMineFragmentPersonalAuthenticationMedalChangeHintBinding((FrameLayout) rootView, minePersonalAuthenticationMedalChangeHint, minePersonalAuthenticationMedalChangeTv);
  }
}
