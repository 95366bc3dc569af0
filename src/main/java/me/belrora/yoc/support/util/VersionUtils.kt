package me.belrora.yoc.support.util

/** Dotted version comparison ("1.0.5" < "1.1.0"); missing or non-numeric parts count as 0. */
class VersionUtils {
    companion object {
        fun isAtLeast(version: String, other: String): Boolean = compare(version, other) >= 0

        fun isBelow(version: String, other: String): Boolean = compare(version, other) < 0

        private fun compare(a: String, b: String): Int {
            val x = a.split('.')
            val y = b.split('.')
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = part(x, i).compareTo(part(y, i))
                if (d != 0) return d
            }
            return 0
        }

        private fun part(parts: List<String>, i: Int): Int =
            parts.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
    }
}
