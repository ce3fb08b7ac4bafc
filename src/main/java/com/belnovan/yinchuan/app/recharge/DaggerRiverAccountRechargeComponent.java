/*
 * Wires RiverAccountRechargeActivity to its presenter. The builder must be given a module before
 * build(); initialize() then creates a presenter provider from that module and a members injector
 * that uses it. inject() writes the presenter into the activity's field. The call order is
 * builder(), riverAccountRechargeModule(...), build(), inject(activity).
 */
package com.belnovan.yinchuan.app.recharge;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRiverAccountRechargeComponent implements RiverAccountRechargeComponent {

	private Provider<RiverAccountRechargePresenter> provideRiverAccountRechargePresenterProvider;

	private MembersInjector<RiverAccountRechargeActivity> riverAccountRechargeActivityMembersInjector;

	private DaggerRiverAccountRechargeComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		// DoubleCheck caches the first presenter the factory makes, so every inject through this
		// component gets the same instance.
		this.provideRiverAccountRechargePresenterProvider =
				DoubleCheck.provider(
						RiverAccountRechargeModule_ProvideRiverAccountRechargePresenterFactory.create(
								builder.riverAccountRechargeModule));

		this.riverAccountRechargeActivityMembersInjector =
				RiverAccountRechargeActivity_MembersInjector.create(
						provideRiverAccountRechargePresenterProvider);
	}

	@Override
	public void inject(RiverAccountRechargeActivity riverAccountRechargeActivity) {
		riverAccountRechargeActivityMembersInjector.injectMembers(riverAccountRechargeActivity);
	}

	public static final class Builder {
		private RiverAccountRechargeModule riverAccountRechargeModule;

		private Builder() {}

		public RiverAccountRechargeComponent build() {
			// build() fails fast when no module was set, and the setter rejects null, so
			// initialize() always gets a real module.
			if (riverAccountRechargeModule == null) {
				throw new IllegalStateException(RiverAccountRechargeModule.class.getCanonicalName() + " must be set");
			}
			return new DaggerRiverAccountRechargeComponent(this);
		}

		public Builder riverAccountRechargeModule(RiverAccountRechargeModule riverAccountRechargeModule) {
			this.riverAccountRechargeModule = Preconditions.checkNotNull(riverAccountRechargeModule);
			return this;
		}
	}
}
