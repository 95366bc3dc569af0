// Stand-in for the IM SDK (LeanCloud): query cache policies (the in-process service has no cache).
package com.avos.avoscloud;

public class AVQuery {
    public enum CachePolicy { NETWORK_ONLY }
}
