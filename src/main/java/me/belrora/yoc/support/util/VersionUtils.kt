/*
 * Static helpers that compare version strings part by part and read the installed app's version
 * name; isAtLeast and isBelow both rely on compare().
 */
package me.belrora.yoc.support.util

import android.content.Context
import android.content.pm.PackageManager

/** Dotted version comparison ("1.0.5" < "1.1.0"); missing or non-numeric parts count as 0. */
class VersionUtils {
    companion object {
        fun isAtLeast(version: String, other: String): Boolean = compare(version, other) >= 0

        fun isBelow(version: String, other: String): Boolean = compare(version, other) < 0

        /** The version name of the installed app. */
        fun installedVersion(context: Context): String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalStateException(e)
        }

        /**
         * Runs to the longer list's length, so "1.0" and "1.0.0" are equal; the first part that
         * differs decides, e.g. "1.2" against "1.10" compares 2 with 10 and is below.
         */
        private fun compare(a: String, b: String): Int {
            val x = a.split('.')
            val y = b.split('.')
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = part(x, i).compareTo(part(y, i))
                if (d != 0) return d
            }
            return 0
        }

        /**
         * Only leading digits count: " 3b" trims to "3b" and reads as 3; a part with no leading
         * digit, or one too large for Int, reads as 0.
         */
        private fun part(parts: List<String>, i: Int): Int =
            parts.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
    }
}
