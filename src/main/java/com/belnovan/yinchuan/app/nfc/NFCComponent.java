/*
 * Dagger component injecting NFCActivity from NFCModule bindings, with singleton scope.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Component;

import javax.inject.Singleton;

/**
 * NFC component
 */
@Singleton
@Component(modules = NFCModule.class)
public interface NFCComponent {
    void inject(NFCActivity activity);
}
