/*
 * Declares the singleton-scoped component that injects ServiceGuideFragment using
 * ServiceGuideModule.
 */
package com.belnovan.yinchuan.app.serviceguide;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ServiceGuideModule.class)
interface ServiceGuideComponent {

    void inject(ServiceGuideFragment serviceGuideFragment);

}
