/*
 * Sets the presenter field of ApplyRegisterStep2Fragment from a Provider; the instance method
 * rejects a null target, while the static helper does the same assignment without that check.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyRegisterStep2Fragment_MembersInjector implements MembersInjector<ApplyRegisterStep2Fragment> {
  /**
   * Asked for a presenter on every injection, so whether instances are shared depends on the
   * provider.
   */
  private final Provider<ApplyRegisterStepPresenter> applyRegisterStepPresenterProvider;

  public ApplyRegisterStep2Fragment_MembersInjector(
      Provider<ApplyRegisterStepPresenter> applyRegisterStepPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // first injection.
    assert applyRegisterStepPresenterProvider != null;
    this.applyRegisterStepPresenterProvider = applyRegisterStepPresenterProvider;
  }

  @Override
  public void injectMembers(ApplyRegisterStep2Fragment instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.applyRegisterStepPresenter = applyRegisterStepPresenterProvider.get();
  }

  public static MembersInjector<ApplyRegisterStep2Fragment> create(
      Provider<ApplyRegisterStepPresenter> applyRegisterStepPresenterProvider) {
    return new ApplyRegisterStep2Fragment_MembersInjector(applyRegisterStepPresenterProvider);
  }

  public static void injectApplyRegisterStepPresenter(ApplyRegisterStep2Fragment instance,
      Provider<ApplyRegisterStepPresenter> applyRegisterStepPresenterProvider) {
    instance.applyRegisterStepPresenter = applyRegisterStepPresenterProvider.get();
  }
}
