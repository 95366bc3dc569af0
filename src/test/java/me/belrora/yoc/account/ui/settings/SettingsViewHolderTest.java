/*
 * Inflates settings_row without a parent and checks that SettingsViewHolder returns the row and
 * each named child by id. After redDot is removed from the row, getRedDot returns null, so that
 * lookup reflects the row's current children rather than a view held from construction.
 */
package me.belrora.yoc.account.ui.settings;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.belrora.yoc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings row's views. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewHolderTest {
    @Test
    public void bindsTheRowViewsAndNullForAnAbsentOne() {
        ViewGroup row = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.settings_row, null);
        SettingsViewHolder holder = new SettingsViewHolder(row);
        assertSame(row, holder.getView());
        assertEquals(R.id.avatarView, holder.getAvatarView().getId());
        assertEquals(R.id.cloud_logo, holder.getCloudLogo().getId());
        assertEquals(R.id.redDot, holder.getRedDot().getId());
        assertEquals(R.id.text, holder.getTextView().getId());
        assertEquals(R.id.label, holder.getLabelView().getId());
        row.removeView(row.findViewById(R.id.redDot));
        assertNull(holder.getRedDot());
    }
}
