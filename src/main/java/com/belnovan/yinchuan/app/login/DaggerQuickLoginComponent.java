/*
 * Wires QuickLoginActivity to its presenter. The Builder requires a QuickLoginModule. initialize
 * wraps that module's presenter factory in a DoubleCheck, so each component keeps one presenter.
 * inject hands that presenter to the activity through the members injector. quickLoginModule must
 * be called before build, or build throws IllegalStateException.
 */
package com.belnovan.yinchuan.app.login;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQuickLoginComponent implements QuickLoginComponent {
  private Provider<QuickLoginPresenter> provideQuickLoginPresenterProvider;
  private MembersInjector<QuickLoginActivity> quickLoginActivityMembersInjector;

  private DaggerQuickLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter the factory returns, so repeated injections from this
    // component share one instance.
    this.provideQuickLoginPresenterProvider =
        DoubleCheck.provider(
            QuickLoginModule_ProvideQuickLoginPresenterFactory.create(builder.quickLoginModule));

    // This step reads the provider field assigned just above, so the order of the two assignments
    // matters.
    this.quickLoginActivityMembersInjector =
        QuickLoginActivity_MembersInjector.create(provideQuickLoginPresenterProvider);
  }

  @Override
  public void inject(QuickLoginActivity activity) {
    quickLoginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private QuickLoginModule quickLoginModule;

    private Builder() {}

    public QuickLoginComponent build() {
      if (quickLoginModule == null) {
        throw new IllegalStateException(QuickLoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerQuickLoginComponent(this);
    }

    public Builder quickLoginModule(QuickLoginModule quickLoginModule) {
      this.quickLoginModule = Preconditions.checkNotNull(quickLoginModule);
      return this;
    }
  }
}
