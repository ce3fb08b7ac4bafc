/*
 * Creates one presenter around the given view at construction and returns that same instance on
 * every provide call.
 */
package com.belnovan.yinchuan.app.accountdetail;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class AccountDetailModule {

    private AccountDetailPresenter accountDetailPresenter;

    AccountDetailModule(AccountDetailContact.View accountDetailView) {
        accountDetailPresenter = new AccountDetailPresenter(accountDetailView);
    }

    @Provides
    @Singleton
    AccountDetailPresenter provideAccountDetailPresenter() {
        return accountDetailPresenter;
    }
}
