/*
 * Builds the object graph that gives a BranchQueryActivity its presenter. A BranchQueryModule must
 * be set on the Builder before build, or build throws IllegalStateException. initialize wraps the
 * module's presenter factory in DoubleCheck and passes that provider to the activity's members
 * injector, so every inject through one component gets the same presenter.
 */
package com.belnovan.yinchuan.app.branchquery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBranchQueryComponent implements BranchQueryComponent {
  private Provider<BranchQueryPresenter> provideBranchQueryPresenterProvider;

  private MembersInjector<BranchQueryActivity> branchQueryActivityMembersInjector;

  private DaggerBranchQueryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter it gets, so the module's provide method runs at most
    // once per component.
    this.provideBranchQueryPresenterProvider =
        DoubleCheck.provider(
            BranchQueryModule_ProvideBranchQueryPresenterFactory.create(builder.branchQueryModule));

    this.branchQueryActivityMembersInjector =
        BranchQueryActivity_MembersInjector.create(provideBranchQueryPresenterProvider);
  }

  @Override
  public void inject(BranchQueryActivity branchQueryActivity) {
    branchQueryActivityMembersInjector.injectMembers(branchQueryActivity);
  }

  public static final class Builder {
    private BranchQueryModule branchQueryModule;

    private Builder() {}

    public BranchQueryComponent build() {
      if (branchQueryModule == null) {
        throw new IllegalStateException(
            BranchQueryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBranchQueryComponent(this);
    }

    public Builder branchQueryModule(BranchQueryModule branchQueryModule) {
      this.branchQueryModule = Preconditions.checkNotNull(branchQueryModule);
      return this;
    }
  }
}
