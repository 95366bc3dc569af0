@file:JvmName("StringUtils")

package me.belrora.yoc.support.util

import java.security.MessageDigest

/** Lower-case hex MD5 of the UTF-8 bytes. */
fun String.md5(): String = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
