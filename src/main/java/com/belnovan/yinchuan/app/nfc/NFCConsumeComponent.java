/*
 * Dagger component that fills an NFCConsumeActivity's injected members from NFCConsumeModule, in
 * singleton scope.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NFCConsumeModule.class)
public interface NFCConsumeComponent {
    void inject(NFCConsumeActivity activity);
}
