/*
 * Read-only view of a source sent by the server, exposing only its id.
 */
package me.belrora.yoc.support.serversdk.api.entity;

/**
 * A source as the server sends it.
 */
public interface Source {
  String getId();
}
