// Stand-in for the GGSdk ad-configuration service, which has no server here: it holds in memory
// what the server would answer. Ads are off and no id is known until a test's own call says so.
package com.gamemeng.sdk;

import com.gamemeng.vo.Interstitial;
import com.gamemeng.vo.Report;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GGSdk {

    public static volatile boolean showAd = false;
    // Interstitial id by union name.
    public static final Map<String, String> interstitialIds = new ConcurrentHashMap<String, String>();
    // Each report received, in order.
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static boolean adShow(AppInfo appInfo) {
        return showAd;
    }

    public static synchronized String getInterstitialId(AppInfo appInfo, Interstitial interstitial) throws IOException {
        String id = interstitialIds.get(interstitial.getUnionName());
        if (id == null) {
            throw new IOException("no interstitial id for " + interstitial.getUnionName());
        }
        return id;
    }

    public static void report(AppInfo appInfo, Report report) {
        reports.add(report.toString());
    }
}
