/*
 * Looks up string resources through the application instance, so callers need no Context of their
 * own.
 */
package me.belrora.yoc.app.ui;

import me.belrora.yoc.app.model.Application;

public class ResourceStrings {
    public static String string(int id) {
        return Application.getInstance().getString(id);
    }
}
