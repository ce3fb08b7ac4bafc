/*
 * Builds the account-detail injection graph. The builder requires a module. initialize wraps the
 * module's presenter factory in a caching provider and hands that provider to the members
 * injector. inject then fills an activity's presenter field through that injector.
 */
package com.belnovan.yinchuan.app.accountdetail;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountDetailComponent implements AccountDetailComponent {
  private Provider<AccountDetailPresenter> provideAccountDetailPresenterProvider;
  private MembersInjector<AccountDetailActivity> accountDetailActivityMembersInjector;

  private DaggerAccountDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // DoubleCheck caches the first presenter, so every activity injected by this component gets
    // the same instance.
    this.provideAccountDetailPresenterProvider = DoubleCheck.provider(AccountDetailModule_ProvideAccountDetailPresenterFactory.create(builder.accountDetailModule));

    this.accountDetailActivityMembersInjector = AccountDetailActivity_MembersInjector.create(provideAccountDetailPresenterProvider);
  }

  @Override
  public void inject(AccountDetailActivity accountDetailActivity) {  
    accountDetailActivityMembersInjector.injectMembers(accountDetailActivity);
  }

  public static final class Builder {
    private AccountDetailModule accountDetailModule;

    private Builder() {  
    }

    public AccountDetailComponent build() {  
      // build throws if accountDetailModule was never called, because the presenter has no other
      // source.
      if (accountDetailModule == null) {
        throw new IllegalStateException(AccountDetailModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountDetailComponent(this);
    }

    public Builder accountDetailModule(AccountDetailModule accountDetailModule) {  
      this.accountDetailModule = Preconditions.checkNotNull(accountDetailModule);
      return this;
    }
  }
}
