package me.belrora.yoc.support.serversdk.impl.entity;

import me.belrora.yoc.support.serversdk.api.entity.Source;

/**
 * SourceImpl: the server's source JSON, bound to the account's own source fields, so it can be
 * added to the account as it is.
 */
public class SourceImpl extends me.belrora.yoc.account.model.Source implements Source {
}
