/*
 * An empty final class with no members, state or behaviour.
 */
package com.telmezo.android.renvolix.section.notification;

public final class NotificationModule {}
