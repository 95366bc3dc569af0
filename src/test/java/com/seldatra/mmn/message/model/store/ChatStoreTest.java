/*
 * Robolectric tests on the account database that AccountDbHelper opens for a fixed account id.
 * They check ChatDraftStore's create, save, find and remove, confirmed through a store on a fresh
 * session. They also check that ChatStore turns sending messages into failed ones, read back with
 * a raw query.
 */
package com.seldatra.mmn.message.model.store;

import static org.junit.Assert.*;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.support.db.models.ChatDraft;
import me.belrora.yoc.support.db.models.ChatMessage;
import me.belrora.yoc.support.db.models.DaoMaster;
import me.belrora.yoc.support.db.models.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat drafts and the chat store on a real account DB. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
    private final Account account = new Account();

    {
        // Set in an instance initializer, so each test instance has its account id before any test
        // runs.
        account.id = "bob@qq.com";
    }

    @Test
    public void draftsAreKeptInTheAccountDb() throws Exception {
        ChatDraftStore store = new ChatDraftStore(AccountDbHelper.INSTANCE.getDaoSession(account));
        // A created draft starts empty but is not stored; findDraft returns null until saveDraft
        // is called.
        ChatDraft draft = store.findDraftAndCreateIfNotExist("c1");
        assertEquals("c1", draft.getConversationId());
        assertEquals("", draft.getContent());
        assertNull(store.findDraft("c1"));
        draft.setContent("hello");
        store.saveDraft(draft);
        ChatDraft other = store.findDraftAndCreateIfNotExist("c2");
        other.setContent("bye");
        store.saveDraft(other);
        assertEquals("hello", store.findDraft("c1").getContent());
        assertEquals("hello", store.findDraftAndCreateIfNotExist("c1").getContent());
        store.removeDraft(other);
        assertNull(store.findDraft("c2"));
        // A store on a new DaoMaster session over a fresh open must read c1 from the database, not
        // from the first store's memory.
        ChatDraftStore reopened = new ChatDraftStore(new DaoMaster(AccountDbHelper.INSTANCE.open(account, null)).newSession());
        assertEquals("hello", reopened.findDraft("c1").getContent());
        Field drafts = ChatDraftStore.class.getDeclaredField("drafts");
        drafts.setAccessible(true);
        // Reads the private drafts map: once loaded it holds only c1, because c2 was removed.
        assertEquals(Collections.singleton("c1"), ((Map<?, ?>) drafts.get(reopened)).keySet());
    }

    @Test
    public void sendingMessagesBecomeFailed() {
        DaoSession session = AccountDbHelper.INSTANCE.getDaoSession(account);
        for (int i = 0; i < 3; i++) {
            ChatMessage message = new ChatMessage();
            message.setMessageId("m" + i);
            message.setStatus(i % 2); // m0 sent (0), m1 sending (1), m2 sent (0)
            session.getChatMessageDao().insert(message);
        }
        ChatStore store = new ChatStore(account, session);
        // Only status 1 changes, to 2; statuses of 0 stay, so m0, m1 and m2 read as 0,2,0.
        store.setSendingMessageToFailed(session);
        // Reads the STATE column straight from the table, in message id order, joined into one
        // string.
        Cursor c = AccountDbHelper.INSTANCE.open(account, null).rawQuery("SELECT group_concat(STATE) FROM (SELECT STATE FROM CHAT_MESSAGE ORDER BY MESSAGE_ID)", null);
        c.moveToFirst();
        assertEquals("0,2,0", c.getString(0));
        c.close();
        // getConversationStore returns the same instance on repeated calls.
        assertSame(store.getConversationStore(), store.getConversationStore());
    }
}
