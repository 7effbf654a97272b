/* Stand-in for the MSA OAID SDK (not served by any registry here): only the members this app calls. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
