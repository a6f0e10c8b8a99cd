/*
 * Makes tuples.PairFactory reachable as hd.PairFactory; both names refer to one declaration.
 */
package hd

typealias PairFactory = tuples.PairFactory
