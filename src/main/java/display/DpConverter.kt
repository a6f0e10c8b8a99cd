/*
 * Makes indicatorutil.DpConverter available under the display package.
 */
package display

typealias DpConverter = indicatorutil.DpConverter
