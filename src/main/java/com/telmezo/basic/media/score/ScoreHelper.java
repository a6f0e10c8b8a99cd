/*
 * Final class with no members; it holds no state and cannot be subclassed.
 */
package com.telmezo.basic.media.score;

public final class ScoreHelper {
}
