// Stand-in for the short names under which some files call SwipeRecyclerView's menu classes (served from Maven
// Central): each hands on to the library's own method.
package com.yanzhenjie.recyclerview

fun SwipeMenuItem.n(text: String): SwipeMenuItem = setText(text)
fun SwipeMenuItem.l(colorRes: Int): SwipeMenuItem = setBackgroundColorResource(colorRes)
fun SwipeMenuItem.o(color: Int): SwipeMenuItem = setTextColor(color)
fun SwipeMenuItem.p(size: Int): SwipeMenuItem = setTextSize(size)
fun SwipeMenuItem.m(height: Int): SwipeMenuItem = setHeight(height)
fun SwipeMenuItem.q(width: Int): SwipeMenuItem = setWidth(width)
fun SwipeMenu.a(item: SwipeMenuItem) = addMenuItem(item)
fun SwipeMenuBridge.a() = closeMenu()
