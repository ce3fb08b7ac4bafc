/*
 * Dagger component that gives the step 2 fragment the presenter held by ApplyRegisterStepModule,
 * one instance per component.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplyRegisterStepModule.class
})
interface ApplyRegisterStepComponent {
    // Fills the fragment's injected fields; call before the fragment uses its presenter.
    void inject(ApplyRegisterStep2Fragment applyRegisterFragment);
}
