package com.belnovan.yinchuan.app.resetservicepwd;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component used to inject dependencies for the {@link ResetServicePwdActivity}.
 */
@Component(
        modules = ResetServicePwdModule.class
)
@Singleton
interface ResetServicePwdComponent {
    void inject(ResetServicePwdActivity resetServicePwdActivity);
}
