/*
 * Encrypts a string's UTF-8 bytes and returns them as single-line Base64, and decrypt reverses
 * that; the cipher transformation is whatever name the key reports as its algorithm.
 */
package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String value, SecretKeySpec secretKey) throws Exception {
        Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String value, SecretKeySpec secretKey) throws Exception {
        Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // Input must be the Base64 text that encrypt produced with the same key.
        byte[] decrypted = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
