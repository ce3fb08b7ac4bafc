/*
 * Creates one PhoneTypeQueryPresenter for the given view when the module is constructed, and
 * returns that same instance from every provide call.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class PhoneTypeQueryModule {

    private PhoneTypeQueryPresenter phoneTypeQueryPresenter;

    PhoneTypeQueryModule(PhoneTypeQueryContact.View phoneTypeQueryView) {
        phoneTypeQueryPresenter = new PhoneTypeQueryPresenter(phoneTypeQueryView);
    }

    @Provides
    @Singleton
    PhoneTypeQueryPresenter providePhoneTypeQueryPresenter() {
        return phoneTypeQueryPresenter;
    }

}
