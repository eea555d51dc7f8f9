/*
 * Stand-in for the Linphone SDK's Core (see Factory): keeps the calls placed instead of placing them.
 */
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class Core {

    private final List<Call> calls = new ArrayList<>();

    /** A bare user name becomes a SIP address of that user; no proxy is set up, so no domain. */
    public Address interpretUrl(String url) {
        return new Address(url.startsWith("sip:") ? url : "sip:" + url);
    }

    public Call inviteAddress(Address address) {
        Call call = new Call(address);
        calls.add(call);
        return call;
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }
}
