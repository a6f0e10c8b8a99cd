/*
 * Lets pairs code use tuples.PairFactory under this package's name.
 */
package pairs

typealias PairFactory = tuples.PairFactory
