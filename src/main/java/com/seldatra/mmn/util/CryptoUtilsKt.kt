/*
 * Extension helpers that AES-encrypt a string to Base64 text and decrypt it back, plus one that
 * copies a string to the system clipboard. The key is the password's raw bytes in the platform
 * default charset, and the text is encrypted with AES/ECB/PKCS5Padding, then Base64-encoded
 * without line breaks. Only text made by simpleAESEncrypt with the same password decrypts back to
 * its original.
 */
@file:JvmName("CryptoUtilsKt")

package com.seldatra.mmn.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import me.belrora.yoc.app.model.Application
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

private fun ByteArray.base64Encode(): ByteArray {
    return Base64.encode(this, Base64.NO_WRAP)
}

private fun ByteArray.base64Decode(): ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
}

fun String.simpleAESEncrypt(password: String): String {
    return try {
        val skey = SecretKeySpec(password.toByteArray(), "AES")
        val inst = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The password bytes must be 16, 24 or 32 long to form an AES key, or init throws and the
        // catch wraps the cause in an IllegalStateException.
        inst.init(Cipher.ENCRYPT_MODE, skey)
        val encryptContent = inst.doFinal(this.toByteArray()).base64Encode()
        String(encryptContent)
    } catch (e: Throwable) {
        throw IllegalStateException("AES encryption failed", e)
    }
}

fun String.simpleAESDecrypt(password: String): String {
    return try {
        val skey = SecretKeySpec(password.toByteArray(), "AES")
        val inst = Cipher.getInstance("AES/ECB/PKCS5Padding")
        inst.init(Cipher.DECRYPT_MODE, skey)
        val decodeContent = inst.doFinal(this.toByteArray().base64Decode())
        String(decodeContent)
    } catch (e: Throwable) {
        // On any failure, such as a wrong key length, non-Base64 input or bad padding, the
        // receiver is returned unchanged rather than thrown.
        this
    }
}

fun String.toClipboard() {
    with(Application.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
        // The clip label is empty, and this@toClipboard names the receiver string, because plain
        // this here is the ClipboardManager.
        setPrimaryClip(ClipData.newPlainText("", this@toClipboard))
    }
}
