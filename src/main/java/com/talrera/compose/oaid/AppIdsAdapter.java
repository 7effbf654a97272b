/*
 * No-op implementation of every AppIdsUpdater callback, so a subclass can override only the ID
 * outcomes it needs and ignore the rest.
 */
package com.talrera.compose.oaid;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 厂商回调
 */
public class AppIdsAdapter implements AppIdsUpdater {

    @Override
    public void onIdsValid(@Nullable String oaid) {

    }

    @Override
    public void onIdsInValid() {

    }

    @Override
    public void onIdCertExpired() {

    }

    @Override
    public void onIdsRefuse() {

    }

    @Override
    public void onIdsHw() {

    }

    @Override
    public void onIdGetConfirm() {

    }

}
