// Stand-in for the password-decrypting stream that the files use (package crypto; its file format is not
// in the files): reads AES/CBC/PKCS5 data whose first 16 bytes are the IV, under the SHA-256 of the password.
package crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PasswordInputStream extends FilterInputStream {

    public PasswordInputStream(InputStream in, char[] password) throws IOException {
        super(decrypting(in, password));
    }

    private static InputStream decrypting(InputStream in, char[] password) throws IOException {
        byte[] iv = new byte[16];
        int read = 0;
        while (read < iv.length) {
            int n = in.read(iv, read, iv.length - read);
            if (n < 0) {
                throw new IOException("encrypted stream too short");
            }
            read += n;
        }
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
        byte[] passwordBytes = Arrays.copyOf(bytes.array(), bytes.limit());
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(passwordBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new CipherInputStream(in, cipher);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
