/*
 * Dagger component that injects NFCBalanceActivity from NFCBalanceModule, with singleton scope.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Balance component
 */
@Singleton
@Component(modules = NFCBalanceModule.class)
public interface NFCBalanceComponent {
    void inject(NFCBalanceActivity nfcBalanceAty);
}
