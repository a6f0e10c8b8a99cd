/*
 * A fun interface, so a lambda can implement this three-argument function.
 */
package functional

fun interface TriFunction<P1, P2, P3, R> : Function<R>{
  operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
