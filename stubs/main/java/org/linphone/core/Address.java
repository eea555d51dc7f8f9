/*
 * Stand-in for the Linphone SDK's Address (see Factory).
 */
package org.linphone.core;

public class Address {

    private final String uri;
    private String displayName;

    Address(String uri) {
        this.uri = uri;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String asString() {
        return displayName == null ? uri : "\"" + displayName + "\" <" + uri + ">";
    }
}
