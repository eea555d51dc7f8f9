package com.qualetro.linphone;

import org.linphone.core.Address;
import org.linphone.core.Core;
import org.linphone.core.Factory;

/**
 * Places SIP calls through the Linphone SDK.
 */
public class LinphoneManager {

    private static LinphoneManager instance;
    private final Core core = Factory.instance().createCore(null, null, null);

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) {
            instance = new LinphoneManager();
        }
        return instance;
    }

    public Core getCore() {
        return core;
    }

    /** Calls the SIP user userId, shown as name. */
    public void call(String userId, String name) {
        Address address = core.interpretUrl(userId);
        address.setDisplayName(name);
        core.inviteAddress(address);
    }
}
