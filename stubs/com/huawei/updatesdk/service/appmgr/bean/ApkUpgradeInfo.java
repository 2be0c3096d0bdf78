// Stand-in for Huawei Mobile Services (HMS) app update check: not on any registry here, and it needs Huawei's servers.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
