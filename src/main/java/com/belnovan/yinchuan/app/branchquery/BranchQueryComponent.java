/*
 * Dagger component that injects BranchQueryActivity with the presenter supplied by
 * BranchQueryModule.
 */
package com.belnovan.yinchuan.app.branchquery;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = BranchQueryModule.class)
interface BranchQueryComponent {

    void inject(BranchQueryActivity branchQueryActivity);
}
