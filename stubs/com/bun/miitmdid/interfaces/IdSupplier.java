/* Stand-in for the MSA OAID SDK (not served by any registry here): only the members this app calls. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    boolean isSupported();

    boolean isLimited();
}
