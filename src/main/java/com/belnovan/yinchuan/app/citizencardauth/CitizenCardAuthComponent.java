/*
 * Declares the singleton-scoped graph, backed by CitizenCardAuthModule, that injects the presenter
 * into CitizenCardAuthActivity.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = CitizenCardAuthModule.class)
interface CitizenCardAuthComponent {
    void inject(CitizenCardAuthActivity citizenCardAuthActivity);
}
