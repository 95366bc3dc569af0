/*
 * Log severities from least to most severe; declaration order sets their ordinals.
 */
package me.belrora.yoc.support.util;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
