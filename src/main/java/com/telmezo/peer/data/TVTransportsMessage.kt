/*
 * Encodes and decodes the two peer messages as big-endian DataOutputStream fields in a fixed
 * order, with no type tag or length header, so the receiver must already know which class a byte
 * array holds. Builders gather the fields, and the private constructors keep each message's values
 * fixed once built.
 */
package com.telmezo.peer.data

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/**
 * The messages that the phone and the TV exchange over the peer channel: control commands with a
 * string map of extras, and sung-note data. toByteArray and parseFrom are each other's inverse;
 * parseFrom throws an IOException on bytes that are not a whole message.
 */
object TVTransportsMessage {

    enum class TVTransportType {
        byPass, response
    }

    class TVControlMessage private constructor(
        val transportType: TVTransportType,
        val transportId: String,
        val controlType: Int,
        val controlExtraMap: Map<String, String>
    ) {
        /**
         * Layout: transport type ordinal, transportId, controlType, extras count, then each key
         * and value. Strings go through writeUTF as a two-byte length and modified UTF-8, so an
         * empty id and no extras take 4 + 2 + 4 + 4 = 14 bytes.
         */
        fun toByteArray(): ByteArray {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.writeInt(transportType.ordinal)
                out.writeUTF(transportId)
                out.writeInt(controlType)
                out.writeInt(controlExtraMap.size)
                controlExtraMap.forEach { (key, value) ->
                    out.writeUTF(key)
                    out.writeUTF(value)
                }
            }
            // Read once the use block has closed, and so flushed, the data stream.
            return bytes.toByteArray()
        }

        class Builder {
            private var transportType = TVTransportType.byPass
            private var transportId = ""
            private var controlType = 0
            /**
             * Insertion order fixes the order in which extras are written, and a repeated key
             * keeps only its last value.
             */
            private val controlExtra = LinkedHashMap<String, String>()

            fun setTransportType(value: TVTransportType) = apply { transportType = value }

            fun setTransportId(value: String) = apply { transportId = value }

            fun setControlType(value: Int) = apply { controlType = value }

            fun putControlExtra(key: String, value: String) = apply { controlExtra[key] = value }

            /**
             * Copies the extras, so later puts on this builder leave built messages unchanged.
             */
            fun build() = TVControlMessage(transportType, transportId, controlType, LinkedHashMap(controlExtra))
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun parseFrom(data: ByteArray): TVControlMessage {
                DataInputStream(ByteArrayInputStream(data)).use { input ->
                    val builder = Builder()
                            .setTransportType(TVTransportType.values()[input.readInt()])
                            .setTransportId(input.readUTF())
                            .setControlType(input.readInt())
                    // Reads in the order toByteArray wrote; a count of zero or below reads no
                    // pairs, and any bytes after the last pair are left unread.
                    repeat(input.readInt()) {
                        builder.putControlExtra(input.readUTF(), input.readUTF())
                    }
                    return builder.build()
                }
            }
        }
    }

    /** One sung note: its pitch, when it was sung, its power and its length. */
    class TVNoteInfo private constructor(
        val note: Float,
        val timestamp: Float,
        val power: Float,
        val size: Int
    ) {
        /**
         * Always 16 bytes: three four-byte floats followed by a four-byte int.
         */
        fun toByteArray(): ByteArray {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.writeFloat(note)
                out.writeFloat(timestamp)
                out.writeFloat(power)
                out.writeInt(size)
            }
            return bytes.toByteArray()
        }

        class Builder {
            private var note = 0f
            private var timestamp = 0f
            private var power = 0f
            private var size = 0

            fun setNote(value: Float) = apply { note = value }

            fun setTimestamp(value: Float) = apply { timestamp = value }

            fun setPower(value: Float) = apply { power = value }

            fun setSize(value: Int) = apply { size = value }

            fun build() = TVNoteInfo(note, timestamp, power, size)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun parseFrom(data: ByteArray): TVNoteInfo {
                // Kotlin evaluates the arguments left to right, so the fields come back in the
                // order they were written; fewer than 16 bytes throws EOFException.
                DataInputStream(ByteArrayInputStream(data)).use { input ->
                    return TVNoteInfo(input.readFloat(), input.readFloat(), input.readFloat(), input.readInt())
                }
            }
        }
    }
}
