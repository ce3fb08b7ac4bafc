/*
 * Declares the singleton-scoped graph that injects an account-detail activity from the module's
 * bindings.
 */
package com.belnovan.yinchuan.app.accountdetail;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AccountDetailModule.class)
interface AccountDetailComponent {
    void inject(AccountDetailActivity accountDetailActivity);
}
