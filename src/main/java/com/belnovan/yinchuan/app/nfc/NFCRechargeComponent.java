/*
 * Singleton-scoped Dagger component that draws on `NFCRechargeModule` to inject an
 * `NFCRechargeActivity`.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { NFCRechargeModule.class })
public interface NFCRechargeComponent {
    public void inject(NFCRechargeActivity activity);
}
