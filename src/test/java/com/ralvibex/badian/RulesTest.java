/*
 * Checks rules of the app's helper library against the server: the sign on request parameters, the
 * date-window test and query-string splitting.
 */
package com.ralvibex.badian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;

public class RulesTest extends AppTestBase {

    /**
     * Gives the reply's code field; the server answers "0" when the sign matches and "1" when it
     * does not.
     */
    private String code(String url) throws Exception {
        return new JSONObject(NetUtility.request_get(url)).getString("code");
    }

    @Test
    public void serverAcceptsTheSignAndRefusesAChangedRequest() throws Exception {
        // Signed for getappsetting with a=1&b=2. Changing the method name or an encoded parameter
        // afterwards leaves the old sign in place, so the server refuses the request with code 1.
        String url = LeDuUtility.getcommonRequestUrl(app, "user", true,
                SignUtility.GetRequestParams(app, true, "getappsetting", "a=1&b=2"));
        assertEquals("0", code(url));
        assertEquals("1", code(url.replace("getappsetting", "getinitsetting")));
        assertEquals("1", code(url.replace("b%3D2", "b%3D3")));
        // Nothing listens on port 1, so the failed connection gives null rather than throwing.
        assertNull(NetUtility.request_get("http://127.0.0.1:1/user"));
    }

    @Test
    public void dateWindow() {
        // 2020 to 2099 holds the current time and 2098 to 2099 does not yet. A start written
        // without its time part does not pass.
        assertTrue(DateUtility.isbetween(DateUtility.DateStringToDate("2020-01-01 00:00:00"),
                DateUtility.DateStringToDate("2099-01-01 00:00:00")));
        assertFalse(DateUtility.isbetween(DateUtility.DateStringToDate("2098-01-01 00:00:00"),
                DateUtility.DateStringToDate("2099-01-01 00:00:00")));
        assertFalse(DateUtility.isbetween(DateUtility.DateStringToDate("2020-01-01"),
                DateUtility.DateStringToDate("2099-01-01 00:00:00")));
    }

    @Test
    public void queryParsing() {
        // Splits on the first '=' only, so oppara keeps "id=7". An item with no '=', such as
        // "bad", gives the default.
        HashMap<String, String> para = LeDuUtility.GetPara("op=read&oppara=id=7&bad", "&");
        assertEquals("read", LeDuUtility.GetParaValue(para, "op", ""));
        assertEquals("id=7", LeDuUtility.GetParaValue(para, "oppara", ""));
        assertEquals("none", LeDuUtility.GetParaValue(para, "bad", "none"));
    }
}
