// Stand-in for Huawei Mobile Services (HMS) game services: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.jos;

public class JosAppsClient {
    public static boolean initialised;

    public void init() {
        initialised = true;
    }
}
