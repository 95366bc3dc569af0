/*
 * File helpers for per-account storage. writeText creates any missing parent directories first,
 * then replaces the file's content as UTF-8.
 */
package me.belrora.yoc.support.util

import me.belrora.yoc.account.model.Account
import me.belrora.yoc.app.model.Application
import java.io.File

object StorageUtils {
    /** The account's own directory under the app's files directory (created if missing). */
    fun getAccountDir(account: Account): File = File(Application.getInstance().filesDir, account.id).apply { mkdirs() }

    fun writeText(text: String, file: File) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
