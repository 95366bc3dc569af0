// Stand-in for the IM SDK (LeanCloud): direction of a message history query.
package com.avos.avoscloud.im.v2;

public enum AVIMMessageQueryDirection { AVIMMessageQueryDirectionFromNewToOld, AVIMMessageQueryDirectionFromOldToNew }
