/*
 * Sets ApplyRegisterActivity's presenter field from a Provider, either through injectMembers on an
 * instance or through the static injectApplyRegisterPresenter helper.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyRegisterActivity_MembersInjector implements MembersInjector<ApplyRegisterActivity> {
  private final Provider<ApplyRegisterPresenter> applyRegisterPresenterProvider;

  public ApplyRegisterActivity_MembersInjector(
      Provider<ApplyRegisterPresenter> applyRegisterPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert applyRegisterPresenterProvider != null;
    this.applyRegisterPresenterProvider = applyRegisterPresenterProvider;
  }

  public static MembersInjector<ApplyRegisterActivity> create(
      Provider<ApplyRegisterPresenter> applyRegisterPresenterProvider) {
    return new ApplyRegisterActivity_MembersInjector(applyRegisterPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyRegisterActivity instance) {
    // A null instance is rejected up front, while the static helper below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.applyRegisterPresenter = applyRegisterPresenterProvider.get();
  }

  public static void injectApplyRegisterPresenter(
      ApplyRegisterActivity instance, Provider<ApplyRegisterPresenter> applyRegisterPresenterProvider) {
    instance.applyRegisterPresenter = applyRegisterPresenterProvider.get();
  }
}
