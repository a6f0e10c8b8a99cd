/*
 * Final class with no declared members; it carries no state or behavior.
 */
package com.telmezo.android.renvolix.media.api.video.data;

public final class VideoDataSecondStub {
}
