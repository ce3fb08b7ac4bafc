/*
 * Creates one presenter around the given view in the constructor. Every injection from a component
 * built with this module receives that same instance.
 */
package com.belnovan.yinchuan.app.branchquery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class BranchQueryModule {

    private BranchQueryPresenter branchQueryPresenter;

    BranchQueryModule(BranchQueryContact.View branchView) {
        branchQueryPresenter = new BranchQueryPresenter(branchView);
    }

    @Provides
    @Singleton
    BranchQueryPresenter provideBranchQueryPresenter() {
        return branchQueryPresenter;
    }
}
