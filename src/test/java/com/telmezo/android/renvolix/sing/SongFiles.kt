package com.telmezo.android.renvolix.sing

import org.junit.rules.TemporaryFolder
import java.io.File
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// A lyric or MIDI file as the app downloads it. The key store gives no key here ("" from MediaTypeJni), and the
// decrypting stream's stand-in reads AES-CBC with the IV first, so the files are written that way under that key.
fun TemporaryFolder.encryptedSongFile(json: String): File {
    val iv = ByteArray(16) { (it * 7).toByte() }
    val key = MessageDigest.getInstance("SHA-256").digest(ByteArray(0))
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
    return newFile().apply { writeBytes(iv + cipher.doFinal(json.toByteArray())) }
}
