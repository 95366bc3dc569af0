/*
 * Gives null for a null or empty string, and otherwise the block's result.
 */
package com.seldatra.mmn.message.model.type

fun <R> String?.letNotEmpty(block: (String) -> R): R? = if (this.isNullOrEmpty()) null else block(this)
