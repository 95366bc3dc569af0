/*
 * Checks that TempDataConverter.buildAccount copies every field of a TempAccount into an Account:
 * the JSON is read as a TempAccount, converted, then serialised back with the same mapper and
 * compared.
 */
package me.belrora.yoc.account.tempmodel;

import static org.junit.Assert.*;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Arrays;
import me.belrora.yoc.account.model.Account;
import org.junit.Test;

public class TempDataConverterTest {
    @Test
    public void copiesEveryFieldAsEmailSource() throws Exception {
        // Single quotes are turned into double quotes at the end so the literal needs no escapes;
        // every field has a distinct value, so a dropped or swapped field breaks equality.
        String json = ("{'id':'ann@qq.com','accessToken':'t','updated':100000000000,'comDomain':'qq.com','loginSrcId':'s1',"
                + "'mainMsgSrcId':'s2','firstLogin':true,'profile':{'name':'Ann','avatarId':'av','sigAvatar':true,"
                + "'sigPromo':false,'company':'co','department':'de','jobTitle':'jt','phone':'ph','extra':'ex','updated':200000000000},"
                + "'sources':[{'id':'s1','name':'nm','description':'ds','type':3,'dataType':7,'updated':300000000000,'pnEnabled':true,"
                + "'auth':{'name':'ann@qq.com','alias':'al','type':'ty','atoken':'at','rtoken':'rt','password':'pw','updated':400000000000},"
                + "'endpoint':{'in':{'host':'ih','port':993,'protocol':'imap','secure':'ssl','inboxTagName':'IN',"
                + "'sentTagName':'SE','trashTagName':'TR'},'out':{'host':'oh','port':465,'protocol':'smtp','secure':'tls'}},"
                + "'extra':{'publicEmail':true}}]}").replace('\'', '"');
        // NON_NULL keeps fields the Account leaves null out of the tree, so they don't appear as
        // extra null entries.
        ObjectMapper mapper = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);
        Account account = TempDataConverter.buildAccount(mapper.readValue(json, TempAccount.class));
        // The only expected change is the source's type 3 becoming 1; the replace hits only that
        // field because the auth type is the string "ty".
        ObjectNode expected = (ObjectNode) mapper.readTree(json.replace("\"type\":3", "\"type\":1"));
        ObjectNode actual = mapper.valueToTree(account);
        // emailSources and storageSources are views computed from sources and absent from the
        // input, so they are dropped before comparing.
        actual.remove(Arrays.asList("emailSources", "storageSources"));
        assertEquals(expected, actual);
        // The observable emits the very list object held in sources.
        assertSame(account.sources, account.getSourceList$().toBlocking().first());
    }
}
