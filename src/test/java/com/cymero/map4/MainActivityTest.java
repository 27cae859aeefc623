package com.cymero.map4;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.webkit.WebResourceRequest;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void servesBundledWebApp() throws Exception {
        var webView = new PackageInfo();
        webView.packageName = "webview";
        webView.versionName = "120";
        // Installs a fake current WebView package before the activity is set up.
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        assertEquals("https://localhost", Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // The dynamic proxy answers getUrl with the root URL; every other method call returns an
        // empty map.
        var request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? android.net.Uri.parse("https://localhost/") : java.util.Map.of());
        // With (?s) the lazy .*? can span lines, so replaceFirst drops only the first
        // newline-wrapped script element before comparing.
        assertEquals(Files.readString(Path.of("src/main/assets/public/index.html")),
            new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes()).replaceFirst("(?s)\n<script.*?</script>\n", ""));
    }
}
