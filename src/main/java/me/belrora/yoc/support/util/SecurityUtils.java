/*
 * Static AES helpers for strings, sharing one fixed key. encrypt turns text into UTF-8 bytes, runs
 * them through a Cipher from cipher() and returns Base64. decrypt undoes these steps in reverse
 * order.
 */
package me.belrora.yoc.support.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored strings with the app's AES key, as Base64. The same text always gives the same
 * cipher text, so encrypted preference keys can be looked up.
 */
public final class SecurityUtils {
    private static final byte[] KEY = "yoc.belrora.key!".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Input that is not Base64 makes the decoder throw IllegalArgumentException, which is not
     * caught here; cipher failures such as bad padding are rethrown as IllegalStateException.
     */
    public static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a new Cipher on every call, so no instance is shared between calls or threads.
     */
    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}
