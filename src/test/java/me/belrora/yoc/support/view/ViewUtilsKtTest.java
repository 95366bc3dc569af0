/*
 * Checks the view helpers under Robolectric. invisible, visible and gone set the matching
 * visibility. show(true) gives VISIBLE and show(false) gives GONE, not INVISIBLE. The observable
 * from clickOb emits once for each performClick to its subscriber.
 */
package me.belrora.yoc.support.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Visibility helpers set visibility; clickOb observes clicks. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsKtTest {
    @Test
    public void setsVisibilityAndObservesClicks() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The array is boxed so that Arrays.asList yields a list of Integer that compares element
        // by element with the boxed View constants.
        Integer[] seen = new Integer[5];
        ViewUtilsKt.invisible(view); seen[0] = view.getVisibility();
        ViewUtilsKt.visible(view); seen[1] = view.getVisibility();
        ViewUtilsKt.gone(view); seen[2] = view.getVisibility();
        ViewUtilsKt.show(view, true); seen[3] = view.getVisibility();
        ViewUtilsKt.show(view, false); seen[4] = view.getVisibility();
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE), Arrays.asList(seen));
        AtomicInteger clicks = new AtomicInteger();
        ViewUtilsKt.clickOb(view).subscribe(v -> clicks.incrementAndGet());
        view.performClick();
        view.performClick();
        assertEquals(2, clicks.get());
    }
}
