/*
 * A runnable demo that prints values rather than checking them. It fills SiteConfig from system
 * properties, falling back to defaults, and then prints what API builds from them. The config
 * lines come first because API reads the domains when it is first initialized.
 */
package net.duohuo.magappx;

import net.duohuo.core.ioc.Ioc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: the app started by Robolectric, the domains configured, then API read.
 * mvn -q test -Dtest=ApiExample -Dsign=... -Durl=... [-Dmake_friends_domain=...] [-Dpay_column_domain=...]
 */
@RunWith(RobolectricTestRunner.class)
public class ApiExample {

    @Test
    public void run() {
        SiteConfig config = Ioc.get(SiteConfig.class);
        // The default values end in "/", as SiteConfig expects.
        config.make_friends_domain = System.getProperty("make_friends_domain", "https://friends.example/");
        config.pay_column_domain = System.getProperty("pay_column_domain", "https://column.example/");

        // Without -Dsign the sign is empty, so the user agent has seven fields instead of eight.
        System.out.println("user agent:   " + API.getUserAgent(System.getProperty("sign", "")));
        // Printed after getUserAgent, as the test also reads them.
        System.out.println("name1:        " + API.name1);
        System.out.println("name2:        " + API.name2);
        // Without -Durl, "/mag/index" is fixed, and its leading slash gets the site host put in
        // front.
        System.out.println("fixUrl:       " + API.fixUrl(System.getProperty("url", "/mag/index")));
        System.out.println("basePre:      " + API.User.about);
        System.out.println("METT:         " + API.METT);
        System.out.println("make friends: " + API.MemberMakeFriends.cardList);
        System.out.println("column:       " + API.SpecialColumn.getColumnInfo);
        System.out.println("chat relay:   " + API.Chat.sendMsg);
        // A fixed keyword and coordinate pair fill the search format's two slots.
        System.out.println("search:       " + String.format(API.Common.search, "park", "116.40,39.90"));
    }
}
