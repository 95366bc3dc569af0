/*
 * Tests ProfileViewModel's validation and save. saveShows saves and expects the latest toast to be
 * the field's label followed by the limit message, or the message alone when field is 0. The
 * validation test breaks several fields at once and fixes them one by one, showing that the checks
 * run in order (name, department, job title, phone, remarks) and that only the first failure is
 * toasted. The save test records saving and result emissions and the analytics calls, covering
 * success, cancellation and a stopped server.
 */
package me.belrora.yoc.account.ui.settings;

import static java.util.Arrays.asList;
import static me.belrora.yoc.R.string.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import java.util.*;

import me.belrora.yoc.account.model.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile form validated field by field, then saved; a failed save ends the saving state. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest extends ServerTest {
    private final List<Boolean> saving = new ArrayList<>(), result = new ArrayList<>();

    private ProfileViewModel vm() {
        ProfileViewModel vm = new ProfileViewModel(activity, AccountService.getInstance());
        vm.observeSaving().subscribe(saving::add);
        vm.observeSaveResult().subscribe(result::add);
        return vm;
    }

    /**
     * field 0 means no label prefix, as for the missing-name message.
     */
    private void saveShows(ProfileViewModel vm, int field, int max) {
        vm.saveProfile();
        assertEquals((field == 0 ? "" : activity.getString(field)) + activity.getString(max), ShadowToast.getTextOfLatestToast());
    }

    private static String text(int length) {
        // new char[length] is all '\0', so replacing gives length copies of 'x', e.g. 3 → "xxx".
        return new String(new char[length]).replace('\0', 'x');
    }

    @Test
    public void validationToastsOnlyTheFirstBadField() {
        ProfileViewModel vm = vm();
        saveShows(vm, 0, account_person_no_name);
        // Name, department and remarks all exceed their limits, but only the name is reported.
        vm.setName(text(31));
        vm.setDepartment(text(31));
        vm.setRemarks(text(400));
        saveShows(vm, account_person_name, text_max_size_30);
        vm.setName("Ann");
        vm.setJobTitle(text(31));
        vm.setPhone(text(31));
        saveShows(vm, account_person_department, text_max_size_30);
        // Exactly 30 passes, so the limit of 30 is inclusive.
        vm.setDepartment(text(30));
        saveShows(vm, account_person_job_title, text_max_size_30);
        // A null job title and, next, an empty phone both pass.
        vm.setJobTitle(null);
        saveShows(vm, account_person_phone, text_max_size_30);
        vm.setPhone("");
        saveShows(vm, account_person_another, text_max_size_300);
        // Six saves, six toasts, and no save was started.
        assertEquals(6, ShadowToast.shownToastCount());
        assertTrue(saving.isEmpty());
    }

    @Test
    public void saveReportsAndTracksAndCancelDropsResult() throws Exception {
        login("eve@qq.com");
        ProfileViewModel vm = vm();
        vm.setName("Eve");
        vm.setDepartment("R&D");
        // Remarks of exactly 300 are accepted.
        vm.setRemarks(text(300));
        // Cleared so only this save's analytics calls are counted.
        MobclickAgent.calls.clear();
        vm.saveProfile();
        assertEquals(asList(true), saving);
        await(() -> !result.isEmpty());
        assertEquals(asList(true, false), saving);
        assertEquals(asList(true), result);
        assertEquals(asList("onEvent saveProfileSuccess"), MobclickAgent.calls);
        assertEquals("R&D", server.account("eve@qq.com").path("profile").path("department").asText());
        vm.setName("Eva");
        vm.saveProfile();
        // Cancelling right after saving drops the outcome: after a wait and idling, still only one
        // result.
        vm.cancelRequests();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result.size());
        server.stop();
        vm.saveProfile();
        await(() -> result.size() == 2);
        assertEquals(asList(false, false), asList(result.get(1), saving.get(saving.size() - 1)));
        // The failed save adds no analytics call.
        assertEquals(1, MobclickAgent.calls.size());
    }
}
