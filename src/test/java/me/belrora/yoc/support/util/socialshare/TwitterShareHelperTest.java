package me.belrora.yoc.support.util.socialshare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import com.umeng.socialize.bean.SHARE_MEDIA;
import me.belrora.yoc.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The image goes to Twitter's composer when installed, else the not-installed toast. */
@RunWith(RobolectricTestRunner.class)
public class TwitterShareHelperTest {
    @Test
    public void sharesToComposerElseToasts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwitterShareHelper helper = new TwitterShareHelper();
        helper.setContext(activity);
        helper.PostImageOnTwitter(7, "hi");
        // The expected text is read from the app's own string resource, so the test follows any
        // change to its wording.
        assertEquals(activity.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String tw = "com.twitter.android";
        ComponentName composer = new ComponentName(tw, tw + ".composer.ComposerActivity");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Three candidates answer the same image send: Twitter's DM activity, Twitter's composer,
        // and a composer class in another package. The assertion below shows the helper picks the
        // composer in Twitter's package over both of the others.
        for (ComponentName c : new ComponentName[]{new ComponentName(tw, tw + ".DMActivity"), composer,
                new ComponentName("com.other", "com.other.composer.Share")}) {
            // The activity has to be registered first, because Robolectric's
            // addIntentFilterForActivity throws for a component the package manager does not know;
            // that is why the test declares throws Exception.
            pm.addActivityIfNotPresent(c);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("image/*");
            pm.addIntentFilterForActivity(c, filter);
        }
        helper.PostImageOnTwitter(7, "hi");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(composer, sent.getComponent());
        assertEquals("hi", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is an android.resource URI built from the app package and the resource id
        // passed in, 7 here.
        assertEquals(Uri.parse("android.resource://me.belrora.yoc/7"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // A second empty poll shows the helper started exactly one activity, not one for each
        // matching component.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void switchMappingsLoad() {
        // The mapping tables are filled when the class loads. TWITTER maps to 8 in the first table
        // and is left at 0 in the second. SHARE_MEDIA.TWITTER maps to 7 in the third.
        assertEquals(8, ShareSwitchMappings.$EnumSwitchMapping$0[SharePlatform.TWITTER.ordinal()]);
        assertEquals(0, ShareSwitchMappings.$EnumSwitchMapping$1[SharePlatform.TWITTER.ordinal()]);
        assertEquals(7, ShareSwitchMappings.$EnumSwitchMapping$2[SHARE_MEDIA.TWITTER.ordinal()]);
    }
}
