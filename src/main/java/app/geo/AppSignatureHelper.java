/*
 * Builds short hash strings that tie this app's package name to each of its signing certificates.
 * getAppSignatures looks up the package's signatures and passes each one to computeHash, which
 * digests "<package> <signature>" with SHA-256, keeps the first 9 bytes and returns an
 * 11-character Base64 string. Signatures whose hash cannot be computed are left out. A failed
 * package lookup is logged and yields an empty list.
 */
package app.geo;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper extends ContextWrapper {
    public static final String TAG = "b";
    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * Get all the app signatures for the current package
     *
     * @return one hash of the package name and certificate per signature
     */
    public ArrayList<String> getAppSignatures() {
        // Created before the try so the method returns an empty list, not null, when the lookup
        // fails.
        ArrayList<String> appSigs = new ArrayList<>();

        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String hash = computeHash(packageName, signature.toCharsString());
                // For example: "sf5SEg5lp/5" which is a hash of pkg name and certificate
                if (hash != null) {
                    appSigs.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appSigs;
    }

    private static String computeHash(String packageName, String signature) {
        // The digest input is the package name, one space, then the signature's character form;
        // changing the separator changes every hash.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = messageDigest.digest();

            // truncated into 9 bytes.
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);

            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // 9 bytes are 72 bits, which Base64 encodes as exactly 12 characters with no padding;
            // the substring keeps only the first 11.
            base64Hash = base64Hash.substring(0, 11);

            Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, base64Hash));
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
