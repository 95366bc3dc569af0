/*
 * Tests the top-level AES helpers and toClipboard under Robolectric, where the clipboard service
 * is available.
 */
package com.seldatra.mmn.util;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import me.belrora.yoc.app.model.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AES text round trip, a failed decryption gives the input back, a failed encryption throws, text to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    @Test
    public void encryptsDecryptsAndFailsOnlyDecryptionToInput() {
        String secret = CryptoUtilsKt.simpleAESEncrypt("hello chat", "0123456789abcdef");
        assertNotEquals("hello chat", secret);
        assertEquals("hello chat", CryptoUtilsKt.simpleAESDecrypt(secret, "0123456789abcdef"));
        // Decrypting with a different 16-character key does not throw; it returns the cipher text
        // unchanged.
        assertEquals(secret, CryptoUtilsKt.simpleAESDecrypt(secret, "fedcba9876543210"));
        // Encrypting with a five-character key fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> CryptoUtilsKt.simpleAESEncrypt("hello chat", "short"));
    }

    @Test
    public void putsTextOnClipboard() {
        CryptoUtilsKt.toClipboard("copied text");
        ClipboardManager clipboard = (ClipboardManager) Application.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text must be the first item of the primary clip.
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
