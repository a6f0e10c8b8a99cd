/*
 * Binds the views of the fragment_gift_effect layout to typed fields, so callers reach them
 * without doing their own lookups. The inflate overloads inflate the layout and pass its root to
 * bind. Callers can also call bind directly on a root that is already inflated. bind looks up each
 * required child by ID, fails on the first one that is absent, and builds the instance only when
 * all are found. The firework subtree gets its own nested binding, and a nullable GlobalGiftBean
 * reference is kept through a getter and setter.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telmezo.android.renvolix.common.gift.GlobalGiftBean;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentGiftEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the firework subtree in its own binding, built by
   * FireworkTogetherEffectLayoutBinding.bind while bind runs.
   */
  @NonNull
  public final FireworkTogetherEffectLayoutBinding fireworkTogetherEffect;

  @NonNull
  public final FrameLayout globalGiftContainer;

  /**
   * This is the layout root itself, the same object as rootView, because bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ConstraintLayout videoGiftContainer;

  @NonNull
  public final FrameLayout viewContainer;

  private FragmentGiftEffectBinding(@NonNull FrameLayout rootView,
      @NonNull FireworkTogetherEffectLayoutBinding fireworkTogetherEffect,
      @NonNull FrameLayout globalGiftContainer, @NonNull FrameLayout rootContainer, @NonNull ConstraintLayout videoGiftContainer,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.fireworkTogetherEffect = fireworkTogetherEffect;
    this.globalGiftContainer = globalGiftContainer;
    this.rootContainer = rootContainer;
    this.videoGiftContainer = videoGiftContainer;
    this.viewContainer = viewContainer;
  }

  /** The global gift banner bound into globalGiftContainer (the layout's data variable). */
  @Nullable
  private GlobalGiftBean mGlobalGiftBean;

  /**
   * Returns whatever setGlobalGiftBean last stored, or null if it was never called; bind leaves it
   * unset.
   */
  @Nullable
  public GlobalGiftBean getGlobalGiftBean() {
    return mGlobalGiftBean;
  }

  public void setGlobalGiftBean(@Nullable GlobalGiftBean globalGiftBean) {
    mGlobalGiftBean = globalGiftBean;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params but returns the layout's own
    // root. With true, inflate would return parent, and bind would then search the wrong view, so
    // the root is added by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftEffectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message below.
    int id;
    missingId: {
      View fireworkTogetherEffect = ViewBindings.findChildViewById(rootView, R.id.fireworkTogetherEffect);
      if (fireworkTogetherEffect == null) {
        id = R.id.fireworkTogetherEffect;
        break missingId;
      }
      // If a child is missing inside the firework subtree, this nested bind throws at once, before
      // global_gift_container and the rest are checked.
      FireworkTogetherEffectLayoutBinding binding_fireworkTogetherEffect = FireworkTogetherEffectLayoutBinding.bind(fireworkTogetherEffect);

      FrameLayout globalGiftContainer = ViewBindings.findChildViewById(rootView, R.id.global_gift_container);
      if (globalGiftContainer == null) {
        id = R.id.global_gift_container;
        break missingId;
      }

      // findChildViewById searches only below rootView, so it cannot match the root's own ID. The
      // root is cast directly instead, which throws ClassCastException if it is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      ConstraintLayout videoGiftContainer = ViewBindings.findChildViewById(rootView, R.id.videoGiftContainer);
      if (videoGiftContainer == null) {
        id = R.id.videoGiftContainer;
        break missingId;
      }

      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, R.id.viewContainer);
      if (viewContainer == null) {
        id = R.id.viewContainer;
        break missingId;
      }

      return new FragmentGiftEffectBinding((FrameLayout) rootView, binding_fireworkTogetherEffect,
          globalGiftContainer, rootContainer, videoGiftContainer, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
