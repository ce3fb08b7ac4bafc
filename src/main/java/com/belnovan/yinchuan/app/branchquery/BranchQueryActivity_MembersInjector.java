/*
 * Fills the activity's injected presenter field from a provider. The instance method rejects a
 * null activity with a NullPointerException; the static helper makes the same assignment without
 * that check.
 */
package com.belnovan.yinchuan.app.branchquery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BranchQueryActivity_MembersInjector implements MembersInjector<BranchQueryActivity> {
  private final Provider<BranchQueryPresenter> branchQueryPresenterProvider;

  public BranchQueryActivity_MembersInjector(Provider<BranchQueryPresenter> branchQueryPresenterProvider) {
    assert branchQueryPresenterProvider != null;
    this.branchQueryPresenterProvider = branchQueryPresenterProvider;
  }

  public static MembersInjector<BranchQueryActivity> create(Provider<BranchQueryPresenter> branchQueryPresenterProvider) {
    return new BranchQueryActivity_MembersInjector(branchQueryPresenterProvider);
  }

  @Override
  public void injectMembers(BranchQueryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the activity gets whatever the provider returns at
    // injection time.
    instance.branchQueryPresenter = branchQueryPresenterProvider.get();
  }

  public static void injectBranchQueryPresenter(BranchQueryActivity instance, Provider<BranchQueryPresenter> branchQueryPresenterProvider) {
    instance.branchQueryPresenter = branchQueryPresenterProvider.get();
  }
}
