// Stand-in for Audience Network's Ad: any ad object. The stand-ins load nothing, so no ad is ever ready.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();

    void destroy();
}
