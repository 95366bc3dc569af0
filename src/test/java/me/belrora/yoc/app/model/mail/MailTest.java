/*
 * Tests how toMailAuthInfo maps a Source's endpoints and auth into MailAuthInfo, including the
 * alias fallback, and that TimestampedPrintStream prefixes each printed line with its time.
 */
package me.belrora.yoc.app.model.mail;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.support.mailer.MailAuthInfo;
import org.junit.Test;

/** Mail auth info from a source, and the timestamped log. */
public class MailTest {
    private static Source.EndpointInfo endpoint(String protocol, String host, String secure, int port) {
        Source.EndpointInfo e = new Source.EndpointInfo();
        e.protocol = protocol; e.host = host; e.secure = secure; e.port = port;
        return e;
    }

    @Test
    public void toMailAuthInfoFallsBackToAuthName() {
        Source s = new Source();
        s.endpoint = new Source.Endpoint();
        s.endpoint.in = endpoint("imap", "imap.x.com", "ssl", 993);
        s.endpoint.out = endpoint("smtp", "smtp.x.com", "tls", 587);
        s.auth = new Source.Auth();
        // The empty alias is what triggers the fallback checked next.
        s.auth.name = "bob@x.com"; s.auth.type = "password"; s.auth.password = "pw"; s.auth.atoken = "tok"; s.auth.alias = "";
        MailAuthInfo m = MailAuthInfoKt.toMailAuthInfo(s);
        // In-fields come from the in endpoint, out-fields from the out one; the empty alias
        // becomes the auth name, and debug is false.
        assertEquals(Arrays.asList("imap", "imap.x.com", "ssl", 993, "smtp.x.com", 587, "tls", "password", "bob@x.com", "bob@x.com", "pw", "tok", false),
                Arrays.asList(m.inProtocol, m.inHost, m.inSecure, m.inPort, m.outHost, m.outPort, m.outSecure, m.authType, m.authName, m.alias, m.password, m.atoken, m.debug));
        // A non-empty alias is kept as is.
        s.auth.alias = "Bob";
        assertEquals("Bob", MailAuthInfoKt.toMailAuthInfo(s).alias);
    }

    @Test
    public void eachPrintedLineCarriesItsTime() throws Exception {
        File file = File.createTempFile("mailcheck", ".log");
        file.deleteOnExit();
        long before = System.currentTimeMillis();
        // Closing via try-with-resources flushes both lines before the file is read.
        try (TimestampedPrintStream out = new TimestampedPrintStream(new FileOutputStream(file))) {
            out.println("first");
            out.println("second");
        }
        long after = System.currentTimeMillis();
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        for (int i = 0; i < 2; i++) {
            String line = lines.get(i);
            // The prefix is 28 characters: "yyyy-MM-dd HH:mm:ss.SSS" is 23, and the Z zone such as
            // "+0000" is 5 more.
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ").parse(line.substring(0, 28)).getTime();
            // Millisecond precision lets the time be bounded by the readings taken before and
            // after writing.
            assertTrue(line, time >= before && time <= after);
            // A colon separates the timestamp from the printed text.
            assertEquals(i == 0 ? ":first" : ":second", line.substring(28));
        }
    }
}
