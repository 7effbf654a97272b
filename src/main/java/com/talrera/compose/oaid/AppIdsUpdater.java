/*
 * Callbacks for an ID request's outcome: a nullable oaid when valid, or status signals.
 */
package com.talrera.compose.oaid;

import org.jetbrains.annotations.Nullable;

public interface AppIdsUpdater {
    void onIdsValid(@Nullable String oaid);

    void onIdsInValid();

    void onIdCertExpired();

    void onIdsRefuse();

    void onIdsHw();

    void onIdGetConfirm();
}
