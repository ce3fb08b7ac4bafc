/*
 * Builds the provident fund screen's injector. The Builder demands a ProvidentFundModule and build
 * constructs the component. initialize wires the module's presenter factory, wrapped in
 * DoubleCheck, into the members injector, and inject uses that injector to fill
 * ProvidentFundActivity.
 */
package com.belnovan.yinchuan.app.providentfund;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProvidentFundComponent implements ProvidentFundComponent {
  private Provider<ProvidentFundPresenter> provideProvidentFundPresenterProvider;

  private MembersInjector<ProvidentFundActivity> providentFundActivityMembersInjector;

  private DaggerProvidentFundComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so every injection from this component receives the same
    // presenter.
    this.provideProvidentFundPresenterProvider =
            DoubleCheck.provider(
                    ProvidentFundModule_ProvideProvidentFundPresenterFactory.create(
                            builder.providentFundModule));

    this.providentFundActivityMembersInjector =
            ProvidentFundActivity_MembersInjector.create(this.provideProvidentFundPresenterProvider);
  }

  @Override
  public void inject(ProvidentFundActivity providentFundActivity) {
    // Delegates to the members injector, which sets the activity's providentFundPresenter field.
    providentFundActivityMembersInjector.injectMembers(providentFundActivity);
  }

  public static final class Builder {
    private ProvidentFundModule providentFundModule;

    private Builder() {}

    public ProvidentFundComponent build() {
      // Calling build without providentFundModule fails here rather than later at injection.
      if (providentFundModule == null) {
        throw new IllegalStateException(
                ProvidentFundModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerProvidentFundComponent(this);
    }

    public Builder providentFundModule(ProvidentFundModule providentFundModule) {
      // Passing null throws a NullPointerException at once.
      this.providentFundModule = Preconditions.checkNotNull(providentFundModule);
      return this;
    }
  }
}
