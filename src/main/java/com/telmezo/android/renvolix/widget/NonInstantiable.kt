/*
 * Abstract base whose protected constructor lets only subclasses construct instances.
 */
package com.telmezo.android.renvolix.widget

abstract class NonInstantiable protected constructor()
