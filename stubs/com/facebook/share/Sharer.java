// Stand-in for Facebook Share's Sharer: the result of a share (never a success here).
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
