/*
 * Lists the cloud storages a source can use; AccountService sends the ordinal as the source's data
 * type.
 */
package com.seldatra.mmn.cloudstorage.service;

public enum StorageProvider {
    Dropbox
}
