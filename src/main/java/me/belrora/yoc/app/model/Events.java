package me.belrora.yoc.app.model;

import c.g.b.ag;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.support.db.models.Attachment;
import me.belrora.yoc.support.db.models.Contact;
import me.belrora.yoc.support.db.models.Document;
import me.belrora.yoc.support.db.models.Message;

public final class Events {
    public static Events instance = null;

    static {
        // Creating the one instance in the static block means instance is set as soon as the class
        // is initialised, before any caller can read it.
        new Events();
    }

    private Events() {
        // The constructor, not the static block, assigns instance, and the constructor is private,
        // so this is the only place the field gets its value in this file.
        instance = this;
    }

    public final void fireEvent(@org.a.a.b_2 Object event) {
        ag.f(event, "event");
        // The default bus matches subscribers by the event's class, which is why every event kind
        // below is its own class, even those with no fields.
        EventBus.getDefault().post(event);
    }

    // Sticky events stay on the bus and are delivered to subscribers registered later.
    public final void fireStickyEvent(@org.a.a.b_2 Object event) {
        ag.f(event, "event");
        // The bus keeps only the latest sticky event per class, so posting a second one of the
        // same class replaces the first for later subscribers.
        EventBus.getDefault().postSticky(event);
    }

    public static final class MessageSourceValidStateChangedEvent {
        @org.a.a.b_2
        private final Source source;

        private final boolean isValid;

        public MessageSourceValidStateChangedEvent(@org.a.a.b_2 Source source, boolean isValid) {
            ag.f(source, "source");

            this.source = source;

            this.isValid = isValid;
        }

        @org.a.a.b_2
        public final Source getSource() {
            return this.source;
        }

        public final boolean isValid() {
            return this.isValid;
        }
    }

    public static final class SourceInvalidEvent {
        @org.a.a.b_2
        private final me.belrora.yoc.account.model.Source source;

        public SourceInvalidEvent(@org.a.a.b_2 me.belrora.yoc.account.model.Source source) {
            ag.f(source, "source");

            this.source = source;
        }

        @org.a.a.b_2
        public final me.belrora.yoc.account.model.Source getSource() {
            return this.source;
        }
    }

    public static final class ContactGeneratedEvent {
        @org.a.a.b_2
        private final String email;
        @org.a.a.b_2
        private final String name;
        private final boolean isActive;

        @org.a.a.b_2
        private final Date date;

        /**
         * All four values are set once here, and only isActive has no ag.f call because it is a
         * primitive.
         */
        public ContactGeneratedEvent(@org.a.a.b_2 String email, @org.a.a.b_2 String name, boolean isActive, @org.a.a.b_2 Date date) {
            ag.f(email, "email");
            ag.f(name, "name");
            ag.f(date, "date");

            this.email = email;

            this.name = name;

            this.isActive = isActive;

            this.date = date;
        }

        @org.a.a.b_2
        public final String getEmail() {
            return this.email;
        }

        @org.a.a.b_2
        public final String getName() {
            return this.name;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        @org.a.a.b_2
        public final Date getDate() {
            return this.date;
        }
    }

    public static final class ContactsGeneratedFromMailEvent {
        @org.a.a.b_2
        private final List<ContactData> newContacts;

        public ContactsGeneratedFromMailEvent(@org.a.a.b_2 List<ContactData> newContacts) {
            ag.f(newContacts, "newContacts");

            // The list is stored as passed, so its entries are the same ContactData objects the
            // caller holds.
            this.newContacts = newContacts;
        }

        @org.a.a.b_2
        public final List<ContactData> getNewContacts() {
            return this.newContacts;
        }

        public static final class ContactData {
            @org.a.a.b_2
            private String name;
            @org.a.a.b_2
            private String email;

            public ContactData(@org.a.a.b_2 String name, @org.a.a.b_2 String email) {
                ag.f(name, "name");
                ag.f(email, "email");

                this.name = name;

                this.email = email;
            }

            @org.a.a.b_2
            public final String getName() {
                return this.name;
            }

            /**
             * ContactData is mutable and the bus hands the same event instance to every
             * subscriber, so a subscriber that calls a setter changes what later subscribers read.
             */
            public final void setName(@org.a.a.b_2 String name) {
                ag.f(name, "<set-?>");

                this.name = name;
            }

            @org.a.a.b_2
            public final String getEmail() {
                return this.email;
            }

            public final void setEmail(@org.a.a.b_2 String email) {
                ag.f(email, "<set-?>");

                this.email = email;
            }
        }
    }

    public static final class AccountLoggedInEvent {
        @org.a.a.b_2
        private final Account account;

        public AccountLoggedInEvent(@org.a.a.b_2 Account account) {
            ag.f(account, "account");

            this.account = account;
        }

        @org.a.a.b_2
        public final Account getAccount() {
            return this.account;
        }
    }

    public static final class AccountLoggedOutEvent {
        @org.a.a.b_2
        private final Account account;

        public AccountLoggedOutEvent(@org.a.a.b_2 Account account) {
            ag.f(account, "account");

            this.account = account;
        }

        @org.a.a.b_2
        public final Account getAccount() {
            return this.account;
        }
    }

    public static final class EmailAttachmentsReceivedEvent {
        @org.a.a.b_2
        private final List<Attachment> attachments;

        public EmailAttachmentsReceivedEvent(@org.a.a.b_2 List<? extends Attachment> attachments) {
            ag.f(attachments, "attachments");

            // The caller's list object is kept as it is, with no copy, so later changes to that
            // list are seen by every subscriber that reads it.
            this.attachments = (List<Attachment>) attachments;
        }

        @org.a.a.b_2
        public final List<Attachment> getAttachments() {
            return this.attachments;
        }
    }

    public static final class ChatFileReceivedEvent {
        @org.a.a.b_2
        private final Document document;
        @org.a.a.b_2
        private final String senderEmail;
        @org.a.a.b_2
        private final List<String> memberEmails;

        public ChatFileReceivedEvent(@org.a.a.b_2 Document document, @org.a.a.b_2 String senderEmail, @org.a.a.b_2 List<String> memberEmails) {
            ag.f(document, "document");
            ag.f(senderEmail, "senderEmail");
            ag.f(memberEmails, "memberEmails");

            this.document = document;

            this.senderEmail = senderEmail;

            this.memberEmails = memberEmails;
        }

        @org.a.a.b_2
        public final Document getDocument() {
            return this.document;
        }

        @org.a.a.b_2
        public final String getSenderEmail() {
            return this.senderEmail;
        }

        @org.a.a.b_2
        public final List<String> getMemberEmails() {
            return this.memberEmails;
        }
    }

    public static final class ContactsFromChatEvent {
        @org.a.a.b_2
        private final List<Contact> contacts;

        public ContactsFromChatEvent(@org.a.a.b_2 List<? extends Contact> contacts) {
            ag.f(contacts, "contacts");

            // The same list is stored without a copy, as in the other list-carrying events.
            this.contacts = (List<Contact>) contacts;
        }

        @org.a.a.b_2
        public final List<Contact> getContacts() {
            return this.contacts;
        }
    }

    public static final class ContactsFromEmailEvent {
        @org.a.a.b_2
        private final List<Contact> contacts;

        public ContactsFromEmailEvent(@org.a.a.b_2 List<? extends Contact> contacts) {
            ag.f(contacts, "contacts");

            // The same list is stored without a copy.
            this.contacts = (List<Contact>) contacts;
        }

        @org.a.a.b_2
        public final List<Contact> getContacts() {
            return this.contacts;
        }
    }

    /**
     * This class carries no data; its type alone is the signal to subscribers.
     */
    public static final class MessageLoadCompletedEvent {
    }

    /**
     * This class carries no data; its type alone is the signal.
     */
    public static final class ContactsSyncedEvent {
    }

    public static final class MessageSourceRemovedEvent {
        @org.a.a.b_2
        private final Source messageSource;

        public MessageSourceRemovedEvent(@org.a.a.b_2 Source messageSource) {
            ag.f(messageSource, "messageSource");

            this.messageSource = messageSource;
        }

        @org.a.a.b_2
        public final Source getMessageSource() {
            return this.messageSource;
        }
    }

    public static final class MessageSourceAddedEvent {
        @org.a.a.b_2
        private final Source messageSource;

        public MessageSourceAddedEvent(@org.a.a.b_2 Source messageSource) {
            ag.f(messageSource, "messageSource");

            this.messageSource = messageSource;
        }

        @org.a.a.b_2
        public final Source getMessageSource() {
            return this.messageSource;
        }
    }

    public static final class MessageSourceChangedEvent {
        @org.a.a.b_2
        private final Source messageSource;
        private final boolean isProtocolChanged;

        /**
         * isProtocolChanged travels with the source so subscribers can tell this kind of change
         * apart without comparing old and new sources.
         */
        public MessageSourceChangedEvent(@org.a.a.b_2 Source messageSource, boolean isProtocolChanged) {
            ag.f(messageSource, "messageSource");

            this.messageSource = messageSource;

            this.isProtocolChanged = isProtocolChanged;
        }

        @org.a.a.b_2
        public final Source getMessageSource() {
            return this.messageSource;
        }

        public final boolean isProtocolChanged() {
            return this.isProtocolChanged;
        }
    }

    public static final class MessagesDeletedEvent {
        @org.a.a.b_2
        private final List<Message> messages;

        public MessagesDeletedEvent(@org.a.a.b_2 List<? extends Message> messages) {
            ag.f(messages, "messages");

            // The same list is stored without a copy, so subscribers see the caller's current
            // contents, not a snapshot.
            this.messages = (List<Message>) messages;
        }

        @org.a.a.b_2
        public final List<Message> getMessages() {
            return this.messages;
        }
    }

    public static final class AttachmentDeletedEvent {
        @org.a.a.b_2
        private final List<Attachment> attachments;

        public AttachmentDeletedEvent(@org.a.a.b_2 List<? extends Attachment> attachments) {
            ag.f(attachments, "attachments");

            // The same list is stored without a copy.
            this.attachments = (List<Attachment>) attachments;
        }

        @org.a.a.b_2
        public final List<Attachment> getAttachments() {
            return this.attachments;
        }
    }

    public static final class MessageSentEvent {
        @org.a.a.b_2
        private Message sentMessage;

        public MessageSentEvent(@org.a.a.b_2 Message sentMessage) {
            ag.f(sentMessage, "sentMessage");

            this.sentMessage = sentMessage;
        }

        @org.a.a.b_2
        public final Message getSentMessage() {
            return this.sentMessage;
        }

        /**
         * The same instance goes to every subscriber, and to later registrants if posted sticky,
         * so replacing sentMessage here is visible to them all.
         */
        public final void setSentMessage(@org.a.a.b_2 Message sentMessage) {
            ag.f(sentMessage, "<set-?>");

            this.sentMessage = sentMessage;
        }
    }

    /**
     * This class carries no data; its type alone is the signal.
     */
    public static final class NotificationMessageArrivedEvent {
    }

    /**
     * This class carries no data; its type alone is the signal.
     */
    public static final class PreviewImageDeleteEvent {
    }

    public static final class ServerSdkUnauthorizedEvent {
        private int code;

        public ServerSdkUnauthorizedEvent(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        /**
         * The code is stored as given and not range-checked or interpreted in this class.
         */
        public final void setCode(int code) {
            this.code = code;
        }
    }

    public static final class RefreshTokenEvent {
        @org.a.a.b_2
        private final String email;

        public RefreshTokenEvent(@org.a.a.b_2 String email) {
            ag.f(email, "email");

            this.email = email;
        }

        @org.a.a.b_2
        public final String getEmail() {
            return this.email;
        }
    }

    /**
     * This class carries no data; its type alone is the signal.
     */
    public static final class OnFeedbackEvent {
    }

    public static final class MessageSourceUnauthorizedEvent {
        @org.a.a.b_2
        private final String email;

        public MessageSourceUnauthorizedEvent(@org.a.a.b_2 String email) {
            ag.f(email, "email");

            this.email = email;
        }

        @org.a.a.b_2
        public final String getEmail() {
            return this.email;
        }
    }

    public static final class MessageSourceEndpointChangedEvent {
        @org.a.a.c_2
        private List<String> emails;

        /**
         * Unlike the other events, this constructor does not pass its argument to ag.f, so any
         * value given, including none, is stored.
         */
        public MessageSourceEndpointChangedEvent(@org.a.a.c_2 List<String> emails) {
            this.emails = emails;
        }

        @org.a.a.c_2
        public final List<String> getEmails() {
            return this.emails;
        }

        public final void setEmails(@org.a.a.c_2 List<String> emails) {
            this.emails = emails;
        }
    }

    public static final class ChatNameChangedEvent {
        @org.a.a.b_2
        private final String url;
        @org.a.a.b_2
        private final String name;

        public ChatNameChangedEvent(@org.a.a.b_2 String url, @org.a.a.b_2 String name) {
            ag.f(url, "url");
            ag.f(name, "name");

            this.url = url;

            this.name = name;
        }

        @org.a.a.b_2
        public final String getUrl() {
            return this.url;
        }

        @org.a.a.b_2
        public final String getName() {
            return this.name;
        }
    }

    /**
     * This class carries no data; its type alone is the signal.
     */
    public static final class AddChatMembersEvent {
    }

    public static final class SingleChatToGroupChatEvent {
        @org.a.a.c_2
        private String url;

        /**
         * As with the endpoint event, the argument is not passed to ag.f before it is stored.
         */
        public SingleChatToGroupChatEvent(@org.a.a.c_2 String url) {
            this.url = url;
        }

        @org.a.a.c_2
        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(@org.a.a.c_2 String url) {
            this.url = url;
        }
    }

    public static final class MessageUnreadEvent {
        private int unread;

        public MessageUnreadEvent(int unread) {
            this.unread = unread;
        }

        public final int getUnread() {
            return this.unread;
        }

        /**
         * The count is stored as given, with no range check, so zero or negative values reach
         * subscribers unchanged.
         */
        public final void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
