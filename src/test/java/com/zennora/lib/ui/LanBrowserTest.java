/*
 * Robolectric tests of the LAN device list and the in-app browser. The first test points the
 * scanner at a temp ARP file through a system property and sets DHCP info on the shadow
 * WifiManager, then polls until the scan title changes. The second drives BrowserActivity's hint
 * view through a load timeout, a retry, a main-frame error and back navigation, using
 * ShadowWebView's history and client callbacks.
 */
package com.zennora.lib.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.talrobex.framework.view.HintView.State;
import com.zennora.free.business.main.MainActivity;
import com.zennora.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LanBrowserTest {
    static final String URL = "http://router.test/";

    static BrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @After
    public void clearArpFile() {
        // The property is global to the JVM, so it is cleared after each test to keep later tests
        // from reading this test's temp file.
        System.clearProperty("lan.arp.file");
    }

    @Test
    public void lanListsArpDevices() throws Exception {
        File arp = File.createTempFile("arp", null);
        Files.write(arp.toPath(), "IP HW Flags MAC\n10.0.0.1 0x1 0x2 aa:01\n10.0.0.9 0x1 0x0 00:00\n".getBytes());
        System.setProperty("lan.arp.file", arp.getPath());
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0500000a;
        dhcp.gateway = 0x0100000a;
        // The DHCP info supplies the device's own address and the gateway.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalAreaNetworkDeviceActivity lan = Robolectric.buildActivity(LocalAreaNetworkDeviceActivity.class,
                main.entries.get(R.string.home_lan_devices).get()).setup().get();
        // Real sleeps of 10 ms give background work time, and each pass then advances the looper
        // 20 ms. The 500 passes bound the wait to about 5 s of sleep.
        for (int i = 0; i < 500 && lan.getTitle().toString().startsWith("Scanning"); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("Devices on this LAN: 2", lan.getTitle().toString());
        ViewGroup list = lan.findViewById(R.id.rvLocalDevices);
        list.getChildAt(1).performClick();
        assertEquals("IP: 10.0.0.1\nMAC: aa:01", ShadowToast.getTextOfLatestToast());

        lan.findViewById(R.id.btnPreventRubbingNetwork).performClick();
        // The button's intent is built into a BrowserActivity to check the page it loads.
        BrowserActivity page = open(shadowOf(lan).getNextStartedActivity());
        assertEquals("http://10.0.0.1", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void browserLoadsRetriesAndGoesBack() {
        // With key_back_event set, back walks the WebView history before finishing, as checked at
        // the end.
        BrowserActivity page = open(BrowserActivity.createIntent(URL).putExtra("key_back_event", true));
        assertEquals(State.LOADING, page.hintView.state);
        ShadowWebView web = shadowOf(page.webView);
        // With no page callbacks, 10 s of looper time makes the loading state time out into
        // NETWORK_ERROR.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(State.NETWORK_ERROR, page.hintView.state);

        // Successful load callbacks followed by a retry leave the hint hidden and the URL as the
        // title.
        web.performSuccessfulPageLoadClientCallbacks();
        page.hintView.retryButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, page.hintView.getVisibility());
        assertEquals(URL, page.titleView.getText().toString());

        // a main-frame error stays through the page-finished call that follows it
        WebViewClient client = web.getWebViewClient();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, reported here for the main page URL.
        client.onReceivedError(page.webView, -2, "", URL);
        client.onPageFinished(page.webView, URL);
        assertEquals(View.VISIBLE, page.hintView.getVisibility());

        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        // Two history entries give one step back. The first press goes back and stays open, and
        // the second has nowhere to go and finishes.
        page.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(!page.isFinishing());
        page.backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
