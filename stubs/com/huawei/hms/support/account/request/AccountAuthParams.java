// Stand-in for Huawei Mobile Services (HMS) sign-in: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
