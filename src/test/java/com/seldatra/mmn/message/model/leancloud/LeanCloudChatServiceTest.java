/*
 * Robolectric tests of LeanCloudChatService.INSTANCE, driven through LocalIMService. setUp resets
 * the IM service and seeds a current account, and login() calls Application.onLogin. Each test
 * then checks the service's Observables for connection state, conversation listing and lookup,
 * history paging, sending, incoming events and leaving. The helpers create conversations with
 * BOB's client, build message content strings and a proxy ChatMessageType. one() returns the
 * single value an Observable gives once the main looper has run.
 */
package com.seldatra.mmn.message.model.leancloud;

import static com.seldatra.mmn.message.model.type.ChatRemoteService.ConnectionState.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.avos.avoscloud.im.v2.*;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.seldatra.mmn.message.model.type.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import kotlin.Unit;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.Application;
import me.belrora.yoc.support.preference.UserDataStore;
import me.belrora.yoc.support.util.SecurityUtils;
import me.belrora.yoc.support.util.StringUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import rx.Observable;
import rx.Subscription;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** The chat service as the app logs it in, with Bob as the other member of the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeanCloudChatServiceTest {
    /**
     * Member ids are MD5 hex of a login id, the form getMemberIds is compared against; ME stays
     * the plain login that setUp stores.
     */
    static final String ME = "alice@x.com", ALICE = StringUtils.md5(ME), BOB = StringUtils.md5("bob@x.com"),
            CAROL = StringUtils.md5("carol@x.com");
    static final AVIMClientCallback NONE = new AVIMClientCallback() {
        public void done(AVIMClient client, AVIMException e) {}
    };
    /**
     * Replaces the computation scheduler, so timed retries move only when a test calls
     * advanceTimeBy.
     */
    final TestScheduler time = new TestScheduler();
    /**
     * One instance is shared by every test, which is why setUp resets LocalIMService first.
     */
    final LeanCloudChatService chat = LeanCloudChatService.INSTANCE;

    @Before
    public void setUp() {
        // io work runs synchronously on the calling thread; tearDown resets the hooks so later
        // tests get the real schedulers.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> time);
        LocalIMService.reset();
        // Stores the account record with id and token encrypted the way SecurityUtils does it,
        // then marks ME as the current account, for Application.onLogin to start from.
        new UserDataStore(ME).putString(AccountService.ACCOUNT_USER_DATA,
                "{\"id\":\"" + SecurityUtils.encrypt(ME) + "\",\"accessToken\":\"" + SecurityUtils.encrypt("tok") + "\"}");
        AppServices.getInstance().getPreferenceStore().putString(AccountService.CURRENT_ACCOUNT_ID, ME);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void connectsRetryingFailedOpensAndFollowsPauseResume() {
        TestSubscriber<ChatRemoteService.ConnectionState> states = new TestSubscriber<>();
        // skip(1) leaves out the first emitted state, so the checked sequence starts with what
        // login causes.
        chat.observeConnectionStateOb().skip(1).subscribe(states);
        LocalIMService.setOnline(false);
        Application.getInstance().onLogin();
        // Offline for six simulated seconds there is still exactly one Connecting, so failed open
        // retries emit no more states.
        time.advanceTimeBy(6, TimeUnit.SECONDS);
        states.assertValues(Connecting);
        LocalIMService.setOnline(true);
        // Back online, three simulated seconds are enough for a retry to connect.
        time.advanceTimeBy(3, TimeUnit.SECONDS);
        // Dropping and restoring the connection without advancing time must give Disconnected and
        // then Connected at once.
        LocalIMService.setOnline(false);
        LocalIMService.setOnline(true);
        states.unsubscribe();
        states.assertValues(Connecting, Connected, Disconnected, Connected);
    }

    @Test
    public void listsFirst300ConversationsWithFlagsAndShadowMembers() {
        // The data sets groupChat to false and type to company, mutes ALICE and makes CAROL a
        // shadow member.
        String team = conversation("Team", "{\"groupChat\":false,\"type\":\"company\",\"mutedMembers\":[\"" + ALICE
                + "\"],\"shadowMembers\":[\"" + CAROL + "\"]}", ALICE, CAROL);
        String plain = conversation("Plain", null, ALICE);
        String others = conversation("Others", null, CAROL);
        // With team, plain and these 299, ALICE is in 301 conversations; the list must be cut to
        // 300 and still include team and plain.
        for (int i = 0; i < 299; i++) conversation("n" + i, null, ALICE);
        login();
        List<ChatConversationType> list = one(chat.fetchChatListOb());
        assertEquals(300, list.size());
        Map<String, ChatConversationType> byId = list.stream().collect(Collectors.toMap(c -> c.getConversationId(), c -> c));
        ChatConversationType t = byId.get(team), p = byId.get(plain);
        assertFalse(byId.containsKey(others));
        // CAROL moves from the member ids to the shadow ids; BOB, whose client created the
        // conversation, comes first.
        assertEquals(asList("Team", BOB + "," + ALICE, CAROL), asList(t.getName(), t.getMemberIds(), t.getShadowMemberIds()));
        assertEquals(asList(false, true, true), asList(t.isGroupChat(), t.isTeamChat(), t.isMuted()));
        // A conversation with no data is a group chat, not a team chat, not muted, and has an
        // empty shadow string.
        assertEquals(asList(true, false, false, ""), asList(p.isGroupChat(), p.isTeamChat(), p.isMuted(), p.getShadowMemberIds()));
    }

    @Test
    public void opensConversationById() {
        String id = conversation("Team", null, ALICE);
        login();
        ChatConversationType c = one(chat.connectChatOb(id));
        assertEquals(asList(id, "Team"), asList(c.getConversationId(), c.getName()));
        TestSubscriber<ChatConversationType> unknown = new TestSubscriber<>();
        // An unknown id completes with no value and no error.
        chat.connectChatOb("unknown").subscribe(unknown);
        unknown.assertNoValues();
        unknown.assertCompleted();
    }

    @Test
    public void pagesHistoryDroppingMembershipMessages() {
        String id = conversation("c", null, ALICE);
        login();
        long first = LocalIMService.post(id, BOB, text("m1")).getTimestamp();
        LocalIMService.post(id, BOB, text("m2"));
        LocalIMService.post(id, "system", system("madded", "carol@x.com"));
        LocalIMService.post(id, BOB, text("m3"));
        // The limit counts the system post: the newest three are m2, madded and m3, and dropping
        // madded leaves two.
        List<ChatMessageType> newest = one(chat.fetchMessageListBeforeOb(id, null, 3));
        assertEquals(asList("m2", "m3"), texts(newest));
        assertEquals(BOB, newest.get(0).getSenderId());
        // Paging back from m2 returns only m1, the one older message.
        assertEquals(asList("m1"), texts(one(chat.fetchMessageListBeforeOb(id, newest.get(0), 3))));
        // Paging after m1's timestamp leaves out m1 itself; with no anchor the oldest three are
        // taken and madded is dropped, which leaves m1 and m2.
        assertEquals(asList("m2", "m3"), texts(one(chat.fetchMessageListAfterOb(id, first, 10))));
        assertEquals(asList("m1", "m2"), texts(one(chat.fetchMessageListAfterOb(id, null, 3))));
    }

    @Test
    public void sendsTextWithActualSenderThenPublishesConversationAndMessage() {
        String id = conversation("c", null, ALICE);
        login();
        List<Object> updates = new ArrayList<>();
        // Merges both update streams to check the order in which a send publishes them.
        Subscription s = Observable.merge(chat.observeChatUpdateOb(), chat.observeMessageUpdateOb()).subscribe(updates::add);
        // The proxy names CAROL as sender, and the returned message keeps CAROL as senderId.
        ChatMessageType sent = one(chat.sendMessageOb(message(id, "hello", "{\"k\":1}", CAROL)));
        s.unsubscribe();
        assertEquals(asList("hello", CAROL, id), asList(sent.getText(), sent.getSenderId(), sent.getConversationId()));
        assertEquals(id, ((ChatConversationType) updates.get(0)).getConversationId());
        // Exactly two updates arrive: the conversation first, then the sent message itself.
        assertEquals(asList(updates.get(0), sent), updates);
        ChatMessageType stored = one(chat.fetchMessageListBeforeOb(id, null, 1)).get(0);
        // The stored data gains an actualSender field after the given fields; the text is
        // unchanged.
        assertEquals(asList("hello", "{\"k\":1,\"actualSender\":\"" + CAROL + "\"}"), asList(stored.getText(), stored.getData()));
    }

    @Test
    public void receivesOthersMessagesAndMembershipChanges() {
        String id = conversation("c", null, ALICE);
        login();
        List<String> seen = new ArrayList<>();
        // Tags each event with its stream, so one list records the order across all four.
        Subscription s = Observable.merge(chat.observeMessageUpdateOb().map(m -> "message " + m.getSenderId()),
                chat.observeChatUpdateOb().map(c -> "update " + c.getMemberIds()),
                chat.observeUnreadConversation().map(c -> "unread " + c.getConversationId()),
                chat.observeChatRemoveOb().map(c -> "removed " + c.getConversationId())).subscribe(seen::add);
        LocalIMService.post(id, BOB, text("hi"));
        LocalIMService.post(id, "system", system("madded", "carol@x.com"));
        // The server's member list changes only here: updates before it show BOB and ALICE, later
        // ones also CAROL.
        LocalIMService.addMembers(id, asList(CAROL));
        LocalIMService.post(id, "system", system("madded", ME));
        LocalIMService.post(id, "system", system("updated", ME));
        LocalIMService.post(id, "system", system("mremoved", ME));
        s.unsubscribe();
        String two = "update " + BOB + "," + ALICE, three = two + "," + CAROL;
        // Only one of the four system posts comes through as a message, and removing ME ends with
        // a remove event for the conversation.
        assertEquals(asList("message " + BOB, two, "unread " + id, three, "message system", three, "removed " + id), seen);
    }

    @Test
    public void leavesConversation() {
        String id = conversation("c", null, ALICE);
        login();
        // Leaving emits Unit once, and afterwards ALICE's list has no conversations.
        assertEquals(Unit.INSTANCE, one(chat.leaveChatOb(id)));
        assertTrue(one(chat.fetchChatListOb()).isEmpty());
    }

    private void login() {
        Application.getInstance().onLogin();
    }

    /** Bob opens his own client, creates the conversation with him and the members, and closes again. */
    private static String conversation(String name, String data, String... members) {
        AVIMClient bob = AVIMClient.getInstance(BOB);
        // A one-element array lets the callback pass the conversation out; it must have run before
        // createConversation returns, because made[0] is read right after.
        AVIMConversation[] made = new AVIMConversation[1];
        bob.open(NONE);
        // The data string goes under the attribute key "data"; null means no attributes at all.
        bob.createConversation(asList(members), name, data == null ? null : Collections.singletonMap("data", data),
                new AVIMConversationCreatedCallback() {
                    public void done(AVIMConversation conversation, AVIMException e) { made[0] = conversation; }
                });
        bob.close(NONE);
        return made[0].getConversationId();
    }

    private static String text(String text) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // The serialized content of a text message, the form LocalIMService.post accepts.
        return message.getContent();
    }

    private static String system(String type, String member) {
        // JSON for a system post: its type, plus one member under data.members.
        return "{\"type\":\"" + type + "\",\"data\":{\"members\":[\"" + member + "\"]}}";
    }

    private static ChatMessageType message(String conversationId, String text, String data, String sender) {
        // Map.of rejects null values, so every argument must be non-null; copying into a HashMap
        // lets the setters put.
        Map<String, Object> f = new HashMap<>(Map.of("ConversationId", conversationId, "Text", text, "Data", data, "SenderId", sender));
        // setX stores under X; any other call looks up its method name without the first three
        // letters, so getText reads Text.
        return (ChatMessageType) Proxy.newProxyInstance(ChatMessageType.class.getClassLoader(), new Class<?>[]{ChatMessageType.class},
                (p, m, a) -> m.getName().startsWith("set") ? f.put(m.getName().substring(3), a[0]) : f.get(m.getName().substring(3)));
    }

    private static List<String> texts(List<ChatMessageType> messages) {
        return messages.stream().map(ChatMessageType::getText).collect(Collectors.toList());
    }

    private static <T> T one(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Runs the work posted to the main looper, so results observed on the main thread arrive
        // before the assertions.
        ShadowLooper.idleMainLooper();
        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        subscriber.assertCompleted();
        return subscriber.getOnNextEvents().get(0);
    }
}
