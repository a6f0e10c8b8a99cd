/*
 * Declares an empty final class with no members, so it holds no state or behavior.
 */
package com.telmezo.basic.view.superviewpager;

public final class PokeViewPagerHelper {

}
