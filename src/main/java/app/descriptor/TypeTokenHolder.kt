/*
 * One shared key under which callable descriptors carry DescUiState user data.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

val typeToken: CallableDescriptor.UserDataKey<DescUiState> = object : CallableDescriptor.UserDataKey<DescUiState>() {}
