/*
 * Dagger members injector that sets QueryApplyActivity's presenter field. It stores the provider,
 * and injectMembers takes a new value from provider.get() on every call, throwing
 * NullPointerException for a null activity. The static injectPresenter does the same assignment
 * without the null check.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryApplyActivity_MembersInjector implements MembersInjector<QueryApplyActivity> {
  private final Provider<QueryApplyPresenter> presenterProvider;

  public QueryApplyActivity_MembersInjector(Provider<QueryApplyPresenter> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QueryApplyActivity> create(
      Provider<QueryApplyPresenter> presenterProvider) {
    return new QueryApplyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QueryApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get( );
  }

  public static void injectPresenter(
      QueryApplyActivity instance, Provider<QueryApplyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get( );
  }
}
