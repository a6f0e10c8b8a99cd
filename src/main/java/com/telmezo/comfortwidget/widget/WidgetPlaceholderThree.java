/*
 * Empty final class with no fields or methods; it carries no behavior.
 */
package com.telmezo.comfortwidget.widget;

public final class WidgetPlaceholderThree {
}
