/*
 * One Robolectric test: the chat service is logged in directly and awaited until Connected, and
 * then SingleChatSettingsViewModel adds two members. The new conversation is checked three times:
 * in the value returned, in the CHAT_CONVERSATION table and on the IM service.
 */
package com.seldatra.mmn.message.ui;

import static org.junit.Assert.*;

import android.database.Cursor;

import com.avos.avoscloud.im.v2.LocalIMService;
import com.seldatra.mmn.message.model.leancloud.LeanCloudChatService;
import com.seldatra.mmn.message.model.type.ChatRemoteService.ConnectionState;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.support.db.models.ChatConversation;
import me.belrora.yoc.support.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding chat members creates a conversation on the IM service and stores it. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatSettingsViewModelTest {
    @Test
    public void addingMembersStoresTheNewConversation() {
        LocalIMService.reset();
        LeanCloudChatService chat = LeanCloudChatService.INSTANCE;
        chat.login("bob@qq.com", "token");
        // Blocks until the first Connected state and fails after five seconds.
        chat.observeConnectionStateOb().filter(s -> s == ConnectionState.Connected).timeout(5, TimeUnit.SECONDS).toBlocking().first();
        Account account = new Account();
        account.id = "bob@qq.com";
        SingleChatSettingsViewModel model = new SingleChatSettingsViewModel(AppServices.getInstance().getChatConversationService(account));
        ChatConversation added = model.addChatMembers(Arrays.asList("ann", "cat")).toBlocking().single();
        // The MD5 hex of the logged-in id comes first, then the added ids in the given order.
        String members = StringUtils.md5("bob@qq.com") + ",ann,cat";
        assertEquals(members, added.getMemberIds());
        // Queries the stored row by the new conversation id, so the member list must have been
        // written to the table, not only returned.
        Cursor c = AccountDbHelper.INSTANCE.open(account, null).rawQuery("SELECT MEMBER_IDS FROM CHAT_CONVERSATION WHERE CONVERSATION_ID = ?",
                new String[]{added.getConversationId()});
        assertTrue(c.moveToFirst());
        assertEquals(members, c.getString(0));
        c.close();
        // The IM service itself reports the same member list for this id.
        assertEquals(members, chat.connectChatOb(added.getConversationId()).toBlocking().single().getMemberIds());
    }
}
