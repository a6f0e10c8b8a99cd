package com.telmezo.android.renvolix.section.discover.immersive.reco;

/**
 * The component is cast to this type before inject is called.
 */
public interface ImmersiveUserRecoFragmentInjector {
  void inject(ImmersiveUserRecoFragment immersiveUserRecoFragment);
}
