/*
 * Declares the injection entry point for a MonsterFragment instance.
 */
package com.telmezo.android.renvolix.liveroom.monster;

public interface MonsterFragmentInjector {

    void inject(MonsterFragment monsterFragment);

}
