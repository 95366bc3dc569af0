/*
 * bindOptionalView returns a delegate that looks the view up by id on every read; an id that is
 * not found gives null, not an error.
 */
package me.belrora.yoc.support.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.properties.ReadOnlyProperty;

public final class ViewBinder {
    public static <V extends View> ReadOnlyProperty<RecyclerView.ViewHolder, V> bindOptionalView(RecyclerView.ViewHolder viewHolder, int id) {
        return (thisRef, property) -> viewHolder.itemView.findViewById(id);
    }
}
