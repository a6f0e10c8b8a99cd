/*
 * Declares an empty final class with no members.
 */
package com.telmezo.basic.media.dsp;

public final class DspPlaceholder {
}
