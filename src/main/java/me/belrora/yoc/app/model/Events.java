/*
 * Defines the app's bus messages and one shared Events object that posts them on greenrobot
 * EventBus's default bus. A caller builds one of the nested event objects, each a small holder for
 * what subscribers need, and passes it to fireEvent or fireStickyEvent; EventBus then hands it to
 * subscribers registered for that event class. The shared object is created during class
 * initialization and read through the static instance field. Most events keep only final fields,
 * but five carry setters, so a subscriber that changes one alters the same object later
 * subscribers receive.
 */
package me.belrora.yoc.app.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.support.db.models.Attachment;
import me.belrora.yoc.support.db.models.Contact;
import me.belrora.yoc.support.db.models.Document;
import me.belrora.yoc.support.db.models.Message;

/**
 * The class is final and its only constructor is private, so the static block below is the only
 * place an Events is created.
 */
public final class Events {
    /**
     * Static initializers run in text order, so this null assignment happens before the static
     * block and the block's constructor call leaves instance pointing at the new object; placing
     * this field after the block would reset it to null.
     */
    public static Events instance = null;

    static {
        // The new object is not kept here; the constructor's own assignment to instance is what
        // publishes it.
        new Events();
    }

    private Events() {
        instance = this;
    }

    public final void fireEvent(@NotNull Object event) {
        // A null event throws here, before anything reaches the bus, so subscribers never receive
        // null.
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The default bus matches subscribers by the event's class; a plain post is not retained,
        // so subscribers registering afterwards never see it.
        EventBus.getDefault().post(event);
    }

    // Sticky events stay on the bus and are delivered to subscribers registered later.
    public final void fireStickyEvent(@NotNull Object event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The bus keeps one sticky event per class, so posting two SourceInvalidEvent objects
        // leaves only the second for a subscriber that registers later.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Carries a source with its new validity, letting one event report both a source becoming
     * valid and becoming invalid.
     */
    public static final class MessageSourceValidStateChangedEvent {
        @NotNull
        private final Source source;

        private final boolean isValid;

        public MessageSourceValidStateChangedEvent(@NotNull Source source, boolean isValid) {
            Intrinsics.checkParameterIsNotNull(source, "source");

            this.source = source;

            this.isValid = isValid;
        }

        @NotNull
        public final Source getSource() {
            return this.source;
        }

        public final boolean isValid() {
            return this.isValid;
        }
    }

    /**
     * The fully qualified name refers to the same Source type imported at the top; unlike the
     * event above it carries no flag, because the class alone says the source is invalid.
     */
    public static final class SourceInvalidEvent {
        @NotNull
        private final me.belrora.yoc.account.model.Source source;

        public SourceInvalidEvent(@NotNull me.belrora.yoc.account.model.Source source) {
            Intrinsics.checkParameterIsNotNull(source, "source");

            this.source = source;
        }

        @NotNull
        public final me.belrora.yoc.account.model.Source getSource() {
            return this.source;
        }
    }

    /**
     * Describes a single contact, with an active flag and a date, as opposed to the list carried
     * by the event that follows.
     */
    public static final class ContactGeneratedEvent {
        @NotNull
        private final String email;
        @NotNull
        private final String name;
        private final boolean isActive;

        @NotNull
        private final Date date;

        /**
         * All four values are set once here, and only isActive has no Intrinsics.checkParameterIsNotNull call because it is a
         * primitive.
         */
        public ContactGeneratedEvent(@NotNull String email, @NotNull String name, boolean isActive, @NotNull Date date) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(date, "date");

            this.email = email;

            this.name = name;

            this.isActive = isActive;

            this.date = date;
        }

        @NotNull
        public final String getEmail() {
            return this.email;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        @NotNull
        public final Date getDate() {
            return this.date;
        }
    }

    /**
     * Holds a batch of name and email pairs; an empty list is accepted and passed on unchanged.
     */
    public static final class ContactsGeneratedFromMailEvent {
        @NotNull
        private final List<ContactData> newContacts;

        public ContactsGeneratedFromMailEvent(@NotNull List<ContactData> newContacts) {
            Intrinsics.checkParameterIsNotNull(newContacts, "newContacts");

            // The caller's list object itself is stored, so changes the caller makes to it later
            // are visible to subscribers.
            this.newContacts = newContacts;
        }

        @NotNull
        public final List<ContactData> getNewContacts() {
            return this.newContacts;
        }

        /**
         * Unlike most payloads here, name and email can be replaced after construction, each still
         * rejecting null.
         */
        public static final class ContactData {
            @NotNull
            private String name;
            @NotNull
            private String email;

            public ContactData(@NotNull String name, @NotNull String email) {
                Intrinsics.checkParameterIsNotNull(name, "name");
                Intrinsics.checkParameterIsNotNull(email, "email");

                this.name = name;

                this.email = email;
            }

            @NotNull
            public final String getName() {
                return this.name;
            }

            public final void setName(@NotNull String name) {
                // The label passed here is the one shown in the exception message when a null name
                // is rejected.
                Intrinsics.checkParameterIsNotNull(name, "<set-?>");

                this.name = name;
            }

            @NotNull
            public final String getEmail() {
                return this.email;
            }

            public final void setEmail(@NotNull String email) {
                Intrinsics.checkParameterIsNotNull(email, "<set-?>");

                this.email = email;
            }
        }
    }

    /**
     * Paired with AccountLoggedOutEvent; both carry only the account that changed state.
     */
    public static final class AccountLoggedInEvent {
        @NotNull
        private final Account account;

        public AccountLoggedInEvent(@NotNull Account account) {
            Intrinsics.checkParameterIsNotNull(account, "account");

            this.account = account;
        }

        @NotNull
        public final Account getAccount() {
            return this.account;
        }
    }

    public static final class AccountLoggedOutEvent {
        @NotNull
        private final Account account;

        public AccountLoggedOutEvent(@NotNull Account account) {
            Intrinsics.checkParameterIsNotNull(account, "account");

            this.account = account;
        }

        @NotNull
        public final Account getAccount() {
            return this.account;
        }
    }

    public static final class EmailAttachmentsReceivedEvent {
        @NotNull
        private final List<Attachment> attachments;

        public EmailAttachmentsReceivedEvent(@NotNull List<? extends Attachment> attachments) {
            Intrinsics.checkParameterIsNotNull(attachments, "attachments");

            // The cast only narrows the declared element type; the same list object is kept, as in
            // the other list-based events below.
            this.attachments = (List<Attachment>) attachments;
        }

        @NotNull
        public final List<Attachment> getAttachments() {
            return this.attachments;
        }
    }

    /**
     * Bundles a received document with the sender's email and the chat members' emails; only null
     * is rejected, so an empty member list passes.
     */
    public static final class ChatFileReceivedEvent {
        @NotNull
        private final Document document;
        @NotNull
        private final String senderEmail;
        @NotNull
        private final List<String> memberEmails;

        public ChatFileReceivedEvent(@NotNull Document document, @NotNull String senderEmail, @NotNull List<String> memberEmails) {
            Intrinsics.checkParameterIsNotNull(document, "document");
            Intrinsics.checkParameterIsNotNull(senderEmail, "senderEmail");
            Intrinsics.checkParameterIsNotNull(memberEmails, "memberEmails");

            this.document = document;

            this.senderEmail = senderEmail;

            this.memberEmails = memberEmails;
        }

        @NotNull
        public final Document getDocument() {
            return this.document;
        }

        @NotNull
        public final String getSenderEmail() {
            return this.senderEmail;
        }

        @NotNull
        public final List<String> getMemberEmails() {
            return this.memberEmails;
        }
    }

    /**
     * Same shape as ContactsFromEmailEvent below; subscribers tell the origin apart only by which
     * class they receive.
     */
    public static final class ContactsFromChatEvent {
        @NotNull
        private final List<Contact> contacts;

        public ContactsFromChatEvent(@NotNull List<? extends Contact> contacts) {
            Intrinsics.checkParameterIsNotNull(contacts, "contacts");

            this.contacts = (List<Contact>) contacts;
        }

        @NotNull
        public final List<Contact> getContacts() {
            return this.contacts;
        }
    }

    public static final class ContactsFromEmailEvent {
        @NotNull
        private final List<Contact> contacts;

        public ContactsFromEmailEvent(@NotNull List<? extends Contact> contacts) {
            Intrinsics.checkParameterIsNotNull(contacts, "contacts");

            this.contacts = (List<Contact>) contacts;
        }

        @NotNull
        public final List<Contact> getContacts() {
            return this.contacts;
        }
    }

    /**
     * Empty marker events such as this one carry no data, so the event's class is the whole
     * message.
     */
    public static final class MessageLoadCompletedEvent {
    }

    public static final class ContactsSyncedEvent {
    }

    /**
     * MessageSourceRemovedEvent, MessageSourceAddedEvent and MessageSourceChangedEvent all carry
     * the source under the same field name, so handlers can read it the same way.
     */
    public static final class MessageSourceRemovedEvent {
        @NotNull
        private final Source messageSource;

        public MessageSourceRemovedEvent(@NotNull Source messageSource) {
            Intrinsics.checkParameterIsNotNull(messageSource, "messageSource");

            this.messageSource = messageSource;
        }

        @NotNull
        public final Source getMessageSource() {
            return this.messageSource;
        }
    }

    public static final class MessageSourceAddedEvent {
        @NotNull
        private final Source messageSource;

        public MessageSourceAddedEvent(@NotNull Source messageSource) {
            Intrinsics.checkParameterIsNotNull(messageSource, "messageSource");

            this.messageSource = messageSource;
        }

        @NotNull
        public final Source getMessageSource() {
            return this.messageSource;
        }
    }

    public static final class MessageSourceChangedEvent {
        @NotNull
        private final Source messageSource;
        /**
         * Lets subscribers to a source change tell a protocol change apart from other edits.
         */
        private final boolean isProtocolChanged;

        public MessageSourceChangedEvent(@NotNull Source messageSource, boolean isProtocolChanged) {
            Intrinsics.checkParameterIsNotNull(messageSource, "messageSource");

            this.messageSource = messageSource;

            this.isProtocolChanged = isProtocolChanged;
        }

        @NotNull
        public final Source getMessageSource() {
            return this.messageSource;
        }

        public final boolean isProtocolChanged() {
            return this.isProtocolChanged;
        }
    }

    /**
     * Carries every deleted message in one list, so one post can report many deletions.
     */
    public static final class MessagesDeletedEvent {
        @NotNull
        private final List<Message> messages;

        public MessagesDeletedEvent(@NotNull List<? extends Message> messages) {
            Intrinsics.checkParameterIsNotNull(messages, "messages");

            this.messages = (List<Message>) messages;
        }

        @NotNull
        public final List<Message> getMessages() {
            return this.messages;
        }
    }

    public static final class AttachmentDeletedEvent {
        @NotNull
        private final List<Attachment> attachments;

        public AttachmentDeletedEvent(@NotNull List<? extends Attachment> attachments) {
            Intrinsics.checkParameterIsNotNull(attachments, "attachments");

            this.attachments = (List<Attachment>) attachments;
        }

        @NotNull
        public final List<Attachment> getAttachments() {
            return this.attachments;
        }
    }

    public static final class MessageSentEvent {
        /**
         * Not final, so the message can be replaced after posting through the setter below.
         */
        @NotNull
        private Message sentMessage;

        public MessageSentEvent(@NotNull Message sentMessage) {
            Intrinsics.checkParameterIsNotNull(sentMessage, "sentMessage");

            this.sentMessage = sentMessage;
        }

        @NotNull
        public final Message getSentMessage() {
            return this.sentMessage;
        }

        public final void setSentMessage(@NotNull Message sentMessage) {
            Intrinsics.checkParameterIsNotNull(sentMessage, "<set-?>");

            this.sentMessage = sentMessage;
        }
    }

    /**
     * NotificationMessageArrivedEvent and PreviewImageDeleteEvent are payload-free signals like
     * MessageLoadCompletedEvent.
     */
    public static final class NotificationMessageArrivedEvent {
    }

    public static final class PreviewImageDeleteEvent {
    }

    public static final class ServerSdkUnauthorizedEvent {
        /**
         * Any int is accepted and stored with no range check, and the setter below can change it
         * later.
         */
        private int code;

        public ServerSdkUnauthorizedEvent(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        public final void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Names the account by email rather than by Account object.
     */
    public static final class RefreshTokenEvent {
        @NotNull
        private final String email;

        public RefreshTokenEvent(@NotNull String email) {
            Intrinsics.checkParameterIsNotNull(email, "email");

            this.email = email;
        }

        @NotNull
        public final String getEmail() {
            return this.email;
        }
    }

    public static final class OnFeedbackEvent {
    }

    /**
     * Like RefreshTokenEvent, identifies the affected source only by its email string.
     */
    public static final class MessageSourceUnauthorizedEvent {
        @NotNull
        private final String email;

        public MessageSourceUnauthorizedEvent(@NotNull String email) {
            Intrinsics.checkParameterIsNotNull(email, "email");

            this.email = email;
        }

        @NotNull
        public final String getEmail() {
            return this.email;
        }
    }

    public static final class MessageSourceEndpointChangedEvent {
        /**
         * The only list field here that may hold null; subscribers must check before iterating.
         */
        @Nullable
        private List<String> emails;

        /**
         * Unlike the other events, this constructor does not pass its argument to Intrinsics.checkParameterIsNotNull, so any
         * value given, including none, is stored.
         */
        public MessageSourceEndpointChangedEvent(@Nullable List<String> emails) {
            this.emails = emails;
        }

        @Nullable
        public final List<String> getEmails() {
            return this.emails;
        }

        /**
         * Takes any list or null, so a subscriber can clear the emails for those handling the
         * event after it.
         */
        public final void setEmails(@Nullable List<String> emails) {
            this.emails = emails;
        }
    }

    /**
     * Carries the chat's URL together with its new name; both must be non-null.
     */
    public static final class ChatNameChangedEvent {
        @NotNull
        private final String url;
        @NotNull
        private final String name;

        public ChatNameChangedEvent(@NotNull String url, @NotNull String name) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(name, "name");

            this.url = url;

            this.name = name;
        }

        @NotNull
        public final String getUrl() {
            return this.url;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }
    }

    /**
     * AddChatMembersEvent and OnFeedbackEvent carry no data; receiving the class is the whole
     * signal.
     */
    public static final class AddChatMembersEvent {
    }

    public static final class SingleChatToGroupChatEvent {
        /**
         * May be null, so subscribers must check it before using the URL.
         */
        @Nullable
        private String url;

        /**
         * As with the endpoint event, the argument is not passed to Intrinsics.checkParameterIsNotNull before it is stored.
         */
        public SingleChatToGroupChatEvent(@Nullable String url) {
            this.url = url;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

    public static final class MessageUnreadEvent {
        /**
         * Stored as given with no bounds, so zero or even a negative count passes through
         * unchanged.
         */
        private int unread;

        public MessageUnreadEvent(int unread) {
            this.unread = unread;
        }

        public final int getUnread() {
            return this.unread;
        }

        /**
         * Changes the count on the posted object itself, so subscribers receiving it later read
         * the new value.
         */
        public final void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
