package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

/**
 * The empty object body makes an anonymous subclass, which keeps DescUiState as its type argument.
 */
val typeToken: a_2.a_3<DescUiState> = object : a_2.a_3<DescUiState>() {}
