/*
 * Turns UTF-8 strings into Base64 cipher text and back. encrypt and decrypt each build a new
 * Cipher through cipher(), so a value decrypts only with the same key text that encrypted it.
 * Checked crypto failures are rethrown as IllegalStateException, so callers see only unchecked
 * exceptions.
 */
package cn.com.brivara.farmlands.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for values kept at rest. The AES-128 key is the first 16 bytes of SHA-256 of the key text;
 * the cipher text is Base64.
 */
public class AESSecureUtil {

    /**
     * PKCS5 padding rounds the output up to whole 16-byte blocks: 5 bytes of text give 16, and 16
     * bytes give 32. ECB needs no IV, so cipher() inits with the key alone.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text, String key) {
        try {
            // NO_WRAP keeps the Base64 on one line, matching the NO_WRAP decode in decrypt.
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String key) {
        try {
            // A wrong key usually shows up here as a BadPaddingException, which leaves as
            // IllegalStateException.
            byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // Hashing lets key text of any length yield a key of the size AES needs.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
