/*
 * Lets hf.DpConverter name indicatorutil.DpConverter, the dp-to-pixel and screen-width helper.
 */
package hf

typealias DpConverter = indicatorutil.DpConverter
