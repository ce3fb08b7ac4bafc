/*
 * Singleton-scoped component whose only job is injecting ModifyPasswordActivity.
 */
package com.belnovan.yinchuan.app.modifypassword;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ModifyPasswordModule.class)
interface ModifyPasswordComponent {

    void inject(ModifyPasswordActivity activity);

}
