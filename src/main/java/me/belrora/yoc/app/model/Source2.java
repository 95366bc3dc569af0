/*
 * Models a configured source: its name, address, the kind of item it holds, the channel it uses,
 * credentials, and an inbound/outbound endpoint pair. Fields are set once through the constructor
 * and exposed read-only, except an invalidation flag that moves one way from false to true and
 * announces the change through Events when it flips. Nested exception types are single shared
 * objects, so they are compared by type rather than created per failure.
 */
package me.belrora.yoc.app.model;

public class Source2 extends me.belrora.yoc.account.model.Source {

    public enum ChannelType {
        MESSAGE_UNIFIED,
        MESSAGE_EMAIL,
        MESSAGE_IM,
    }

    public enum ItemType {
        MESSAGE,
        CONTACT,
        DOCUMENT,
    }

    /**
     * The constructor fills only the username; password, alias and type remain null until their
     * setters run.
     */
    public static class AuthInfo extends me.belrora.yoc.account.model.Source.Auth {
        private String name;
        private String password;
        private String alias;
        private String type;

        public AuthInfo(String username) {
            name = username;
        }

        public String getUsername() {
            return name;
        }

        public void setUsername(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class Endpoint {
        private String protocol;
        private String host;
        /**
         * Holds a String, not a boolean, and is passed along exactly as stored.
         */
        private String secure;
        /**
         * Stays 0 until setPort is called.
         */
        private int port;

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getSecure() {
            return secure;
        }

        public void setSecure(String secure) {
            this.secure = secure;
        }

        public int getPort() {
            return port;
        }
    }

    /**
     * Both endpoints are null until set, so readers must set or check in and out before use.
     */
    public static class EndpointPair {
        private Endpoint in;
        private Endpoint out;

        public Endpoint getIn() {
            return in;
        }

        public void setIn(Endpoint in) {
            this.in = in;
        }

        public Endpoint getOut() {
            return out;
        }

        public void setOut(Endpoint out) {
            this.out = out;
        }
    }

    public static class SourceException extends Exception {
        private SourceException() { super(); }
        /**
         * Built once when the class loads, so getInstance returns the same object on every call
         * and its stack trace is the one captured then, not at the throw site.
         */
        private static final SourceException sharedInstance = new SourceException();

        public static SourceException getInstance() {
            return sharedInstance;
        }
    }

    /**
     * Extends SourceException, so a catch of SourceException also catches this shared instance.
     */
    public static class DuplicateSourceException extends SourceException {
        private DuplicateSourceException() { super(); }
        private static final DuplicateSourceException instance = new DuplicateSourceException();

        public static DuplicateSourceException getInstance() {
            return instance;
        }
    }

    /**
     * Like DuplicateSourceException, a single shared instance that a SourceException handler also
     * catches.
     */
    public static class MissingSourceException extends SourceException {
        private MissingSourceException() { super(); }
        private static final MissingSourceException instance = new MissingSourceException();

        public static MissingSourceException getInstance() {
            return instance;
        }
    }

    private String name;
    private String address;
    private ItemType type;
    private ChannelType channel;
    private AuthInfo auth;
    private EndpointPair endpoint;

    /**
     * Starts false; only invalidate sets it, and no shown code resets it.
     */
    private boolean invalidated;

    /**
     * Stores every argument as given, with no null or consistency checks.
     */
    public Source2(String name, String address, ItemType type,
                   ChannelType channel, AuthInfo auth, EndpointPair endpoint) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.channel = channel;
        this.auth = auth;
        this.endpoint = endpoint;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public ItemType getType() {
        return type;
    }

    public ChannelType getChannel() {
        return channel;
    }

    public AuthInfo getAuth() {
        return auth;
    }

    public EndpointPair getEndpoint() {
        return endpoint;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void invalidate() {
        // The guard fires SourceInvalidEvent at most once per instance; a second invalidate call
        // changes nothing and sends no event.
        if (!invalidated) {
            invalidated = true;

            Events.instance.fireEvent(new Events.SourceInvalidEvent(this));
        }
    }
}
