/*
 * Static list helper. Example: append([1, 2], 3) answers a new [1, 2, 3], and a null element is
 * appended like any other.
 */
package me.belrora.yoc.support.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CollectionUtils {
    /** A new list holding the collection's elements followed by element; the collection is left as it is. */
    @NotNull
    public static <T> List<T> append(@NotNull Collection<? extends T> collection, T element) {
        List<T> list = new ArrayList<>(collection);
        list.add(element);
        return list;
    }
}
