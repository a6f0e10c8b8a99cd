/*
 * Reads a version header from the stream, then parses the remaining bytes as a package fragment
 * only when that version is compatible; use closes the stream on every path, including exceptions.
 */
package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.parseMetadata(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
    use { input ->
        val binaryVersion = BinaryVersion.read(input)
        // An incompatible version skips protobuf parsing and returns a null fragment with the
        // version read.
        return if (!binaryVersion.isCompatible()) {
            null to binaryVersion
        } else {
            // A fresh registry is built and filled by MetadataRegistry on each call, before
            // parseFrom reads the rest.
            val registry = ExtensionRegistryLite.newInstance()
            MetadataRegistry.registerExtensions(registry)
            return ProtoBuf.PackageFragment.parseFrom(input, registry) to binaryVersion
        }
    }
}
