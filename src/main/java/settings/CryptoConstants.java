/*
 * Holds the key bytes and algorithm name that SettingsStore reads afresh on every encrypt and
 * decrypt, so reassigning them changes all later calls.
 */
package settings;

public class CryptoConstants {
    public static byte[] keyBytes = "YOUR_16_BYTE_KEY".getBytes();
    public static String algorithm = "AES";
}
