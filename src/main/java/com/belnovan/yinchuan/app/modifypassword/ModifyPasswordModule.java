/*
 * Creates one ModifyPasswordPresenter for the given view when the module is built, and returns
 * that same instance from its provider method.
 */
package com.belnovan.yinchuan.app.modifypassword;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class ModifyPasswordModule {

    private ModifyPasswordPresenter modifyPasswordPresenter;

    ModifyPasswordModule(ModifyPasswordContact.View modifyPasswordView) {
        modifyPasswordPresenter = new ModifyPasswordPresenter(modifyPasswordView);
    }

    @Provides
    @Singleton
    ModifyPasswordPresenter provideModifyPasswordPresenter() {
        return modifyPasswordPresenter;
    }

}
