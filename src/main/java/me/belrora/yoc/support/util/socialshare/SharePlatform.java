/*
 * The fixed set of targets a share can be sent to.
 */
package me.belrora.yoc.support.util.socialshare;

public enum SharePlatform {
    BELRORA,
    WEIXIN,
    WXMOMENTS,
    QQ,
    QZONE,
    WEIBO,
    FACEBOOK,
    TWITTER
}
