/*
 * Holds the Url values passed to the constructor. The fields are public and non-final, so anyone
 * can reassign them after construction, and each getter returns whatever value is current.
 */
package me.belrora.yoc.support.serversdk.impl.entity;

import java.util.Date;

import me.belrora.yoc.support.serversdk.api.entity.Url;

/**
 * UrlImpl
 */
public class UrlImpl implements Url {
  public String avatar;
  public String domainAvatar;
  public String chatFile;
  public String chatImage;
  public Date updated;

  /**
   * Four of the arguments are Strings in a row, so passing them in the wrong order still compiles
   * and swaps the values silently.
   */
  public UrlImpl(String avatar, String domainAvatar, String chatFile, String chatImage, Date updated) {
    this.avatar = avatar;
    this.domainAvatar = domainAvatar;
    this.chatFile = chatFile;
    this.chatImage = chatImage;
    this.updated = updated;
  }

  @Override
  public String getAvatar() {
    return avatar;
  }

  @Override
  public String getDomainAvatar() {
    return domainAvatar;
  }

  @Override
  public String getChatFile() {
    return chatFile;
  }

  @Override
  public String getChatImage() {
    return chatImage;
  }

  @Override
  public Date getUpdated() {
    return updated;
  }
}
