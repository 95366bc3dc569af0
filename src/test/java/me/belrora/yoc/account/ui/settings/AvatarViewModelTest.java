/*
 * Tests AvatarViewModel's bottom-sheet picker and its save flow, using ServerTest's server,
 * activity, login and await. The save test first gets the no-name toast without entering the
 * saving state. It then serves a small PNG from a local HttpServer as the avatar URL and checks
 * that the stub server received the name and an image of the right width. Finally it stops the
 * stub server to see a failed save reported as false.
 */
package me.belrora.yoc.account.ui.settings;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.*;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** Avatar picker; name saved with a downloaded avatar, or a failed save reported. */
@RunWith(RobolectricTestRunner.class)
public class AvatarViewModelTest extends ServerTest {
    @Test
    public void pickerSheetOffersCameraAndGallery() {
        new AvatarViewModel(activity, AccountService.getInstance()).showAvatarPicker();
        // showAvatarPicker opens a dialog, read back through Robolectric's record of the latest
        // one.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView title = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_title);
        assertEquals(activity.getString(R.string.account_person_setting_avatar), title.getText().toString());
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) titles.add(((MenuItem) items.getAdapter().getItem(i)).getTitle());
        assertEquals(asList("Camera", "Gallery"), titles);
        // Clicking the first item, "Camera", must start an image-capture activity for a result.
        items.performItemClick(null, 0, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void saveNeedsNameThenUploadsDownloadedAvatar() throws Exception {
        login("fay@qq.com");
        AvatarViewModel vm = new AvatarViewModel(activity, AccountService.getInstance());
        List<Boolean> saving = new ArrayList<>(), result = new ArrayList<>();
        // Each save attempt emits true then false on saving, and one value on the result stream.
        vm.observeSaving().subscribe(saving::add);
        vm.observeSaveResult().subscribe(result::add);
        // With no display name set, only a toast appears: nothing is emitted on saving.
        vm.saveProfile();
        assertEquals(activity.getString(R.string.account_person_no_name), ShadowToast.getTextOfLatestToast());
        assertTrue(saving.isEmpty());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3×2 image: width 3 differs from height 2, so the decoded width confirms the upload is
        // this image.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the PNG bytes, with their size as the content length.
        http.createContext("/", e -> {
            e.sendResponseHeaders(200, png.size());
            png.writeTo(e.getResponseBody());
            e.close();
        });
        http.start();
        vm.setDisplayName("Fay");
        vm.setAvatarUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/a.png");
        vm.saveProfile();
        // Polls the main looper until the save result arrives.
        await(() -> !result.isEmpty());
        http.stop(0);
        assertEquals(asList(true, false), saving);
        assertEquals(asList(true), result);
        // The stored profile holds the new name and the id under which the avatar bytes were
        // uploaded.
        JsonNode profile = server.account("fay@qq.com").get("profile");
        assertEquals("Fay", profile.path("name").asText());
        String avatarId = profile.path("avatarId").asText();
        byte[] uploaded = server.avatar(avatarId);
        assertEquals(3, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        // With the server down, the next save still goes through saving true then false, and
        // reports false.
        server.stop();
        vm.saveProfile();
        await(() -> result.size() == 2);
        assertEquals(asList(true, false, true, false), saving);
        assertEquals(asList(true, false), result);
    }
}
