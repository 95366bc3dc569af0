/*
 * Holds only an update time, in a public mutable Date that stays null until set.
 */
package me.belrora.yoc.support.serversdk.impl.entity;

import java.util.Date;

/**
 * ShareImpl: the share part of the synced configuration; like the URL part, it carries its own
 * update time.
 */
public class ShareImpl {
  public Date updated;
}
