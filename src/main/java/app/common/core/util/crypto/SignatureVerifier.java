package app.common.core.util.crypto;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import app.device.context.AppContextHolder;

/**
 * Checks the signature the image recognition service puts beside its JSON answer: SHA256withRSA
 * over the exact JSON text, Base64-encoded, verified with the service's public key (PEM, in the
 * asset KEY_ASSET). Any failure, a missing key included, counts as not verified.
 */
public final class SignatureVerifier {

    public static final String KEY_ASSET = "recognition_public_key.pem";

    private SignatureVerifier() {
    }

    public static boolean verify(String sign, String json) {
        // Missing input or no application context gives false without trying to verify.
        if (sign == null || json == null || AppContextHolder.getContext() == null) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            // The key is read from the assets again on every call.
            signature.initVerify(loadKey(AppContextHolder.getContext()));
            // The signature covers these exact UTF-8 bytes; JSON re-serialized with other spacing
            // or key order fails.
            signature.update(json.getBytes(StandardCharsets.UTF_8));
            // Malformed Base64 throws and is caught below, so it reads as not verified.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    public static PublicKey loadKey(Context context) throws Exception {
        String pem;
        try (InputStream in = context.getAssets().open(KEY_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            pem = out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset becomes an exception, which verify turns into false.
            throw new Exception("no recognition key", e);
        }
        // Removes the "-----BEGIN ...-----" and "-----END ...-----" lines and all whitespace,
        // leaving the Base64 body.
        String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der = Base64.decode(body, Base64.DEFAULT);
        // The key must be X.509 SubjectPublicKeyInfo; a PKCS#1 "RSA PUBLIC KEY" body does not
        // parse here.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
