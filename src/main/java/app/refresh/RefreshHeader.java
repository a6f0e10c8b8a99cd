/*
 * A subtype of RefreshComponent that adds no methods, so headers can be typed apart from footers.
 */
package app.refresh;

public interface RefreshHeader extends RefreshComponent {}
