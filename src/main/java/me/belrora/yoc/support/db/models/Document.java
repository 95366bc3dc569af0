/*
 * Empty class with no fields or methods; it holds no state.
 */
package me.belrora.yoc.support.db.models;

public class Document {
}
