package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.m_2
import kotlin.reflect.jvm.internal.impl.protobuf.f_2

fun InputStream.parseMetadata(): Pair<m_2?, BinaryVersion> {
    // use closes the stream on both branches, including when parsing throws.
    use { input ->
        val binaryVersion = BinaryVersion.read(input)
        // An incompatible body is not parsed, but its version is still returned for reporting.
        return if (!binaryVersion.isCompatible()) {
            null to binaryVersion
        } else {
            val registry = f_2.d()
            MetadataRegistry.registerExtensions(registry)
            return m_2.parseFrom(input, registry) to binaryVersion
        }
    }
}
