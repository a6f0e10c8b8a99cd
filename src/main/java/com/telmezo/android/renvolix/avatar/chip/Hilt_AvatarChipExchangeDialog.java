/*
 * Base class that lets a BottomPopupView dialog receive Hilt injection. The constructor injects at
 * once, taking the component from a ViewComponentManager that is built lazily on first use. inject
 * casts that component to AvatarChipExchangeDialogInjector and passes it this object. The injected
 * flag keeps repeated calls from injecting twice.
 */
package com.telmezo.android.renvolix.avatar.chip;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AvatarChipExchangeDialog extends BottomPopupView implements
    GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_AvatarChipExchangeDialog(Context context) {
    super(context);
    // Runs inside the superclass constructor, so the subclass's dependencies are set by the time
    // its own constructor body starts.
    inject();
  }

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AvatarChipExchangeDialogInjector) generatedComponent()).inject(UnsafeCasts.<AvatarChipExchangeDialog>unsafeCast(this));
    }
  }

  public final ViewComponentManager componentManagerInternal() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
