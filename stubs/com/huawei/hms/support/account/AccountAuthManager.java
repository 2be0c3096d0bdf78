// Stand-in for Huawei Mobile Services (HMS) sign-in: not on any registry here, and it needs Huawei's servers.
// Nobody is signed in unless a test sets account; the sign-in screen hands back whom it signed in.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthManager {
    public static final int SIGN_IN_FAILED = 2002;

    /** The account the sign-in screen signs in; null (the default): sign-in fails. */
    public static AuthAccount account;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount signedIn = data == null ? null : (AuthAccount) data.getSerializableExtra(AccountAuthService.EXTRA_ACCOUNT);
        if (signedIn == null) {
            return Task.forException(new ApiException(new Status(SIGN_IN_FAILED)));
        }
        return Task.forResult(signedIn);
    }
}
