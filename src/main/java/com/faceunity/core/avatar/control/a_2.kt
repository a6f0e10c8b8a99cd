/*
 * Holds twelve mutable collections, insertion-ordered maps and array lists, and exposes each
 * through an accessor that returns the field itself, so callers read and change this shared state
 * directly. Accessor letters do not match field letters; for example a() returns j and e() returns
 * a.
 */
package com.faceunity.core.avatar.control

class a_2 {
    private val a: LinkedHashMap<String, Int> = LinkedHashMap()
    private val b: LinkedHashMap<String, Int> = LinkedHashMap()
    private val c: ArrayList<f_2> = ArrayList()
    private val d: ArrayList<f_2> = ArrayList()
    /**
     * Maps each Long key to a list of Long values; f has the same shape.
     */
    private val e: LinkedHashMap<Long, ArrayList<Long>> = LinkedHashMap()
    private val f: LinkedHashMap<Long, ArrayList<Long>> = LinkedHashMap()
    private val g: LinkedHashMap<Long, Long> = LinkedHashMap()
    private val h: LinkedHashMap<f_2, ArrayList<String>> = LinkedHashMap()
    private val i: LinkedHashMap<Long, ArrayList<String>> = LinkedHashMap()
    private val j: LinkedHashMap<e, ArrayList<String>> = LinkedHashMap()
    private val k: LinkedHashMap<Long, ArrayList<String>> = LinkedHashMap()
    /**
     * Maps each Long key to named no-argument callbacks, kept in insertion order.
     */
    private val l: LinkedHashMap<Long, LinkedHashMap<String, () -> Unit>> = LinkedHashMap()

    fun a(): LinkedHashMap<e, ArrayList<String>> = j

    fun b(): LinkedHashMap<Long, LinkedHashMap<String, () -> Unit>> = l

    fun c(): LinkedHashMap<Long, ArrayList<String>> = k

    fun d(): LinkedHashMap<String, Int> = b

    fun e(): LinkedHashMap<String, Int> = a

    fun f(): ArrayList<f_2> = d

    fun g(): LinkedHashMap<Long, ArrayList<Long>> = f

    fun h(): LinkedHashMap<f_2, ArrayList<String>> = h

    fun i(): ArrayList<f_2> = c

    fun j(): LinkedHashMap<Long, Long> = g

    fun k(): LinkedHashMap<Long, ArrayList<Long>> = e

    fun l(): LinkedHashMap<Long, ArrayList<String>> = i
}
