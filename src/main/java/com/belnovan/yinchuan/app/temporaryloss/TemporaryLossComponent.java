/*
 * Dagger component contract whose inject() fills the activity's presenter from
 * TemporaryLossModule, with one presenter per component.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 临时挂失页面MVP注入器
 */
@Singleton
@Component(modules = TemporaryLossModule.class)
interface TemporaryLossComponent {
    void inject(TemporaryLossActivity temporaryLossActivity);
}
