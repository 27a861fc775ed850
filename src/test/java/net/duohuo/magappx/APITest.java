/*
 * Robolectric tests of API's static values, run with MagApplication as the app. The two SiteConfig
 * domains are set before each test, and the tests then compare user agents, fixed URLs and URL
 * constants. The expected values are rebuilt here from resources and MD5 digests.
 */
package net.duohuo.magappx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class APITest {

    /**
     * These end in "/", since the expected URLs append paths straight after them.
     */
    static final String FRIENDS = "https://friends.test/";
    static final String COLUMN = "https://column.test/";

    private Context app;

    /** API reads the domains once, when it is first initialized: they are set before that. */
    @Before
    public void configure() {
        // Ioc.get hands back the same SiteConfig both times, so these lines fill one shared
        // object.
        Ioc.get(SiteConfig.class).make_friends_domain = FRIENDS;
        Ioc.get(SiteConfig.class).pay_column_domain = COLUMN;
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Kept independent of StrUtil. BigInteger with signum 1 reads the digest as a positive number,
     * and %032x pads it with zeros to the same 32 lower-case digits.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void fixUrlJoinsSitePathsToTheHost() {
        // Only a leading "/" gets the host in front. A full URL, or a path without a leading
        // slash, comes back as it is. Null and empty both give "".
        assertEquals("https://site.example/mag/x?a=1", API.fixUrl("/mag/x?a=1"));
        assertEquals("https://other.example/a", API.fixUrl("https://other.example/a"));
        assertEquals("mag/x", API.fixUrl("mag/x"));
        assertEquals("", API.fixUrl(null));
        assertEquals("", API.fixUrl(""));
    }

    @Test
    public void userAgentWithSignHasEightFieldsAndSignatures() throws Exception {
        assertTrue(app instanceof MagApplication);
        // The -1 limit keeps trailing empty fields, so a blank last field still counts toward the
        // eight.
        String[] fields = API.getUserAgent("s1").split("\\|", -1);
        assertEquals(8, fields.length);
        String code = app.getString(R.string.app_code);
        String deviceId = fields[4];
        assertFalse(deviceId.isEmpty());
        // Both signatures hash the code, "magapp" and the device id. They differ only in what is
        // appended: the resource secret, or the literal salt.
        String sig1 = md5(code + "magapp" + deviceId + app.getString(R.string.app_sign_secret));
        String sig2 = md5(code + "magapp" + deviceId + "YOUR_SIGN_SALT");
        assertEquals("MAGAPPX", fields[0]);
        assertEquals(app.getString(R.string.build_version) + "-6.6.0-115", fields[1]);
        assertEquals("Android " + Build.VERSION.RELEASE + " " + Build.BRAND + " " + Build.MODEL, fields[2]);
        assertEquals(code, fields[3]);
        assertEquals(sig1, fields[5]);
        assertEquals(sig2, fields[6]);
        assertEquals("s1", fields[7]);
        // name1 and name2 are expected to be a second MD5 taken over each signature.
        assertEquals(md5(sig1), API.name1);
        assertEquals(md5(sig2), API.name2);
    }

    @Test
    public void userAgentWithoutSignHasSevenFields() {
        // Null, empty and the text "null" all count as no sign. The seventh field is then the last
        // one, and it must still be filled.
        for (String sign : new String[]{null, "", "null"}) {
            String[] fields = API.getUserAgent(sign).split("\\|", -1);
            assertEquals(7, fields.length);
            assertFalse(fields[6].isEmpty());
        }
    }

    @Test
    public void configuredDomainsCarryTheirUrls() {
        assertEquals(FRIENDS, API.METT);
        assertEquals(FRIENDS + "api/meet/v1/cardList", API.MemberMakeFriends.cardList);
        assertEquals(COLUMN + "api/v2/column/getColumnInfo", API.SpecialColumn.getColumnInfo);
        // recharge is built on basePre, not on the column domain that getColumnInfo uses.
        assertEquals(API.basePre + "mag/user/v1/virtualCurrency/budgetRecharge", API.SpecialColumn.recharge);
    }

    @Test
    public void resourceUrlsCarryAppCodeAndMapKey() {
        String code = app.getString(R.string.app_code);
        String key = app.getString(R.string.skymapkey);
        // The app code sits in the host name rather than in the path.
        assertEquals("http://" + code + ".chat.relay.example/msg/sendMsg", API.Chat.sendMsg);
        assertTrue(API.Common.geocoder.endsWith("&tk=" + key));
        // search is a format string with two %s slots, filled with the keyword and then the
        // lon,lat pair.
        String search = String.format(API.Common.search, "park", "116.4,39.9");
        assertTrue(search.contains("'keyWord':'park'"));
        assertTrue(search.contains("'pointLonlat':'116.4,39.9'"));
        assertTrue(search.endsWith("&tk=" + key));
    }

    @Test
    public void constantsKeepTheirValues() {
        assertEquals("https://site.example/mag/circle/v1/circle/circleList", API.Circle.circleNormalList);
        assertEquals("https://site.example/mag/info/v1/pics/contentCancelApplaud", API.Gallery.contentCancelApplaud);
        assertEquals("apply_add_group", API.Event.applyAddGroup);
        assertEquals("sign_out", API.Event.signOut);
        // Only distinctness of the type codes is checked, not their values. A duplicate would
        // shrink the set below nine.
        int[] codes = {API.ArticelType.GraphText, API.ArticelType.Link, API.ArticelType.PicSet,
                API.ArticelType.Video, API.ArticelType.Audio, API.ArticelType.Feature,
                API.ArticelType.Live, API.ArticelType.TVLive, API.ArticelType.AudioLive};
        Set<Integer> distinct = new HashSet<>();
        for (int code : codes) {
            distinct.add(code);
        }
        assertEquals(codes.length, distinct.size());
    }
}
