/*
 * Pairs a remote type string with a command string, both set at construction.
 */
package com.dorbevan.threetvremote;

public class remoteData {
    String remoteType, remoteCom;

    public remoteData(String rt, String rc) {
        remoteType = rt;
        remoteCom = rc;
    }
}
