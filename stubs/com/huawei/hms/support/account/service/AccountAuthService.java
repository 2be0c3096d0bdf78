// Stand-in for Huawei Mobile Services (HMS) sign-in: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static final String EXTRA_ACCOUNT = "account";

    /** The sign-in screen: it carries the account it signs in, if any, back to the caller. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        if (AccountAuthManager.account != null) {
            intent.putExtra(EXTRA_ACCOUNT, AccountAuthManager.account);
        }
        return intent;
    }
}
