/*
 * Covers plain value types: CheckPromotionStateResponseImpl's getters when result or settings is
 * missing, JSON binding of the synced-info entities through the shared RxServerSdkImpl.JSON
 * mapper, and Attachment equality, hash and copy. Reading, writing and a write-then-read round
 * trip are each checked on one nested sample.
 */
package me.belrora.yoc.support;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import me.belrora.yoc.support.mailer.Attachment;
import me.belrora.yoc.support.serversdk.api.entity.AccountSyncedInfo;
import me.belrora.yoc.support.serversdk.impl.RxServerSdkImpl;
import me.belrora.yoc.support.serversdk.impl.entity.AccountSyncedInfoImpl;
import me.belrora.yoc.support.serversdk.impl.entity.AccountSyncedParams;
import me.belrora.yoc.support.serversdk.impl.entity.UrlImpl;
import me.belrora.yoc.support.serversdk.impl.response.CheckPromotionStateResponseImpl;
import org.junit.Test;

/** Promotion defaults, JSON binding of the synced-info types, mailer Attachment equality and copy. */
public class ValueTypesTest {
    private static void assertPromotion(CheckPromotionStateResponseImpl r, boolean enabled, String variant, String settings) {
        // Compares the three getters as one list, so a failure shows all of them at once.
        assertEquals(Arrays.asList(enabled, variant, settings), Arrays.asList(r.isEnabled(), r.getVariantId(), r.getSettingsJsonString()));
    }

    @Test
    public void valueTypesDefaultBindAndCompare() throws Exception {
        ObjectMapper json = RxServerSdkImpl.JSON;
        CheckPromotionStateResponseImpl promotion = new CheckPromotionStateResponseImpl();
        assertPromotion(promotion, false, "", "{}");
        promotion.result = new CheckPromotionStateResponseImpl.Result();
        promotion.result.settings = "";
        // An empty settings string also reads as "{}", the same as no result at all.
        assertPromotion(promotion, false, "", "{}");
        // settings is a JSON string inside the JSON, so after binding it reads back unescaped as
        // {"a":1}.
        assertPromotion(json.readValue("{\"result\":{\"enabled\":true,\"variantId\":\"v2\",\"settings\":\"{\\\"a\\\":1}\"}}",
                CheckPromotionStateResponseImpl.class), true, "v2", "{\"a\":1}");

        AccountSyncedInfo info = json.readValue("{\"comDomain\":\"x.com\",\"profile\":{\"name\":\"Bob\",\"sigAvatar\":true,\"updated\":1000},"
                + "\"sources\":{\"removed\":[\"s0\"],\"added\":[{\"id\":\"s1\",\"type\":1}]},\"cfg\":{\"share\":{\"updated\":2000}}}", AccountSyncedInfoImpl.class);
        // Timestamps bind to Dates from epoch milliseconds, so updated 1000 reads back with
        // getTime 1000.
        assertEquals(Arrays.asList("x.com", "Bob", true, 1000L, Collections.singletonList("s0"), "s1", 2000L),
                Arrays.asList(info.getComDomain(), info.getProfile().getName(), info.getProfile().showsSignatureAvatar(),
                        info.getProfile().getUpdated().getTime(), info.getSources().getRemoved(), info.getSources().getAdded().get(0).getId(),
                        ((AccountSyncedInfoImpl.CfgImpl) info.getConfig()).share.updated.getTime()));
        // Dates are written as epoch milliseconds, and fields appear in this order.
        assertEquals("{\"avatar\":\"a\",\"domainAvatar\":\"d\",\"chatFile\":\"f\",\"chatImage\":\"i\",\"updated\":3000}",
                json.writeValueAsString(new UrlImpl("a", "d", "f", "i", new Date(3000))));
        AccountSyncedParams params = new AccountSyncedParams();
        params.comDomain = "x.com";
        (params.cfg = new AccountSyncedParams.Config()).url = new Date(4000);
        AccountSyncedParams.Source source = new AccountSyncedParams.Source();
        source.id = "s1";
        source.pnEnabled = true;
        (source.extra = new AccountSyncedParams.Extra()).isPublicEmail = true;
        params.sources = Collections.singletonList(source);
        // A write then read must keep the nested cfg, source and extra values.
        AccountSyncedParams back = json.readValue(json.writeValueAsString(params), AccountSyncedParams.class);
        assertEquals(Arrays.asList("x.com", 4000L, "s1", true, true), Arrays.asList(back.comDomain, back.cfg.url.getTime(),
                back.sources.get(0).id, back.sources.get(0).pnEnabled, back.sources.get(0).extra.isPublicEmail));

        Attachment a = new Attachment("f.pdf", false, null, 10, "/p/f.pdf");
        Attachment same = new Attachment(0, "f.pdf", false, null, 10, "/p/f.pdf");
        // The five-argument constructor equals the six-argument one with a leading 0, in both
        // equals and hashCode.
        assertEquals(Arrays.asList(a, a.hashCode()), Arrays.asList(same, same.hashCode()));
        // A copy that changes only the inline flag equals a new Attachment built with inline true.
        Attachment inline = Attachment.copy$default(a, 0, null, true, null, 0L, null, 59, null);
        assertEquals(new Attachment("f.pdf", true, null, 10, "/p/f.pdf"), inline);
        assertNotEquals(a, inline);
        // A differing content id or size alone breaks equality.
        assertNotEquals(a, a.copy(0, "f.pdf", false, "cid", 10, "/p/f.pdf"));
        assertNotEquals(a, a.copy(0, "f.pdf", false, null, 11, "/p/f.pdf"));
    }
}
