/*
 * Makes span.CustomTypefaceSpan usable from the typeface package as the same type.
 */
package typeface

typealias CustomTypefaceSpan = span.CustomTypefaceSpan
