/*
 * Declares the injection entry point for a CarriageFragment instance.
 */
package com.telmezo.android.renvolix.liveroom.carriage;

public interface CarriageFragmentInjector {

    void inject(CarriageFragment carriageFragment);
}
