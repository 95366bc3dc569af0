/*
 * Null-tolerant string checks plus email domain lookups. domainOf takes everything after the first
 * '@' and lower-cases it, and each tips list is tested against that result by exact match.
 */
package me.belrora.yoc.support.util;

import android.util.Patterns;

import java.util.Arrays;
import java.util.List;

public final class StringUtil {
    /** Mail domains whose IMAP access must be turned on by the user; the setting guide covers them. */
    private static final List<String> TIPS_DOMAINS = Arrays.asList("qq.com", "foxmail.com", "163.com", "126.com", "yeah.net", "sina.com", "sohu.com");
    /**
     * Checked on its own by isExtraTipsDomain; entries are matched whole, so a subdomain needs its
     * own entry.
     */
    private static final List<String> EXTRA_TIPS_DOMAINS = Arrays.asList("vip.qq.com", "vip.163.com", "vip.126.com", "188.com", "139.com", "sina.cn", "aliyun.com");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * Null is never an email; otherwise the whole string must match the platform pattern, not just
     * part of it.
     */
    public static boolean isEmail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static boolean isTipsDomain(String email) {
        return TIPS_DOMAINS.contains(domainOf(email));
    }

    public static boolean isExtraTipsDomain(String email) {
        return EXTRA_TIPS_DOMAINS.contains(domainOf(email));
    }

    /**
     * With no '@', indexOf gives -1 and the whole string is kept; an upper-case domain is
     * lower-cased before the list lookup.
     */
    private static String domainOf(String email) {
        return email == null ? "" : email.substring(email.indexOf('@') + 1).toLowerCase();
    }
}
