/*
 * Dagger component contract for one Singleton-scoped graph from HomeModule that injects
 * HomeFragment.
 */
package com.belnovan.yinchuan.app.home;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = HomeModule.class)
interface HomeComponent {
    void inject(HomeFragment homeFragment);
}
