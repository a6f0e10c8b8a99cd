// Stand-in for the short name com.bumptech.glide.g_2.b_2 (Glide 4.16 is served) that image/TypedTransition implements:
// a generic marker over the resource type; no file calls a member of it.
package com.bumptech.glide.g_2

interface b_2<T>
