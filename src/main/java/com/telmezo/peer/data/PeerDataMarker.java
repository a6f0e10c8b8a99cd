/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package com.telmezo.peer.data;

public final class PeerDataMarker {
}
