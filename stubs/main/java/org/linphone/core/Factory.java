/*
 * Stand-in for the Linphone SDK, which no registry here serves: only the members the app calls.
 * It places no real SIP call; the Core keeps the calls placed, so a run can see them.
 */
package org.linphone.core;

public class Factory {

    private static final Factory instance = new Factory();

    public static Factory instance() {
        return instance;
    }

    public Core createCore(String configPath, String factoryConfigPath, Object systemContext) {
        return new Core();
    }
}
