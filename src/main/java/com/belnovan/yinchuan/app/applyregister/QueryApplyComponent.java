/*
 * Dagger singleton component that injects QueryApplyActivity using QueryApplyModule's bindings.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = QueryApplyModule.class)
interface QueryApplyComponent {

    void inject(QueryApplyActivity activity);
}
