/*
 * A read-only view of media address strings and the time they were updated.
 */
package me.belrora.yoc.support.serversdk.api.entity;

import java.util.Date;

/**
 * Url
 */
public interface Url {
  String getAvatar();

  String getDomainAvatar();

  String getChatFile();

  String getChatImage();

  Date getUpdated();
}
