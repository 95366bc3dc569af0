/*
 * Builds three lookup tables that turn an enum constant's ordinal into a small case number, filled
 * once in the static initializer before any read. The first two tables are indexed by
 * SharePlatform ordinals and the third by SHARE_MEDIA ordinals. Any ordinal not assigned keeps
 * Java's default 0, which matches no case.
 */
package me.belrora.yoc.support.util.socialshare;

import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.Metadata;

// Ordinal lookup tables used by switches over the share platform enums
@Metadata(k = 3, mv = {1, 1, 1}, bv = {1, 0, 0})
public final class ShareSwitchMappings {
    // Sized from values().length so every SharePlatform ordinal is a valid index; for example,
    // QQ's slot reads 4.
    public static final int[] $EnumSwitchMapping$0 = new int[SharePlatform.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[SharePlatform.BELRORA.ordinal()] = 1;
        $EnumSwitchMapping$0[SharePlatform.WEIXIN.ordinal()] = 2;
        $EnumSwitchMapping$0[SharePlatform.WXMOMENTS.ordinal()] = 3;
        $EnumSwitchMapping$0[SharePlatform.QQ.ordinal()] = 4;
        $EnumSwitchMapping$0[SharePlatform.QZONE.ordinal()] = 5;
        $EnumSwitchMapping$0[SharePlatform.WEIBO.ordinal()] = 6;
        $EnumSwitchMapping$0[SharePlatform.FACEBOOK.ordinal()] = 7;
        $EnumSwitchMapping$0[SharePlatform.TWITTER.ordinal()] = 8;
        $EnumSwitchMapping$1 = new int[SharePlatform.values().length];
        // Only BELRORA maps here; every other platform reads 0 and falls to the default branch.
        $EnumSwitchMapping$1[SharePlatform.BELRORA.ordinal()] = 1;
        // Sized from SHARE_MEDIA's own constants, so any SHARE_MEDIA value not listed below, such
        // as one with no matching platform, reads 0.
        $EnumSwitchMapping$2 = new int[SHARE_MEDIA.values().length];
        $EnumSwitchMapping$2[SHARE_MEDIA.WEIXIN.ordinal()] = 1;
        $EnumSwitchMapping$2[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 2;
        $EnumSwitchMapping$2[SHARE_MEDIA.QQ.ordinal()] = 3;
        $EnumSwitchMapping$2[SHARE_MEDIA.QZONE.ordinal()] = 4;
        $EnumSwitchMapping$2[SHARE_MEDIA.SINA.ordinal()] = 5;
        $EnumSwitchMapping$2[SHARE_MEDIA.FACEBOOK.ordinal()] = 6;
        $EnumSwitchMapping$2[SHARE_MEDIA.TWITTER.ordinal()] = 7;
    }
}
