// Stand-in for the Alibaba cloud push SDK, which no registry here serves: keeps the bound account
// and answers every call with success; it delivers no messages.
package com.alibaba.sdk.android.push;

import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private String account;

    public String getDeviceId() {
        return deviceId;
    }

    /** The bound account, or null when none is bound. */
    public String getAccount() {
        return account;
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String unbound = account;
        account = null;
        callback.onSuccess(unbound);
    }
}
