/*
 * Sets the presenter field of RiverAccountRechargeActivity from a provider. The component calls
 * injectMembers once it has built the provider, and each call asks the provider for the presenter.
 * The field is written directly, so it must stay non-private.
 */
package com.belnovan.yinchuan.app.recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiverAccountRechargeActivity_MembersInjector implements MembersInjector<RiverAccountRechargeActivity> {
	private final Provider<RiverAccountRechargePresenter> riverAccountRechargePresenterProvider;

	public RiverAccountRechargeActivity_MembersInjector(Provider<RiverAccountRechargePresenter> riverAccountRechargePresenterProvider) {
		assert riverAccountRechargePresenterProvider != null;
		this.riverAccountRechargePresenterProvider = riverAccountRechargePresenterProvider;
	}

	public static MembersInjector<RiverAccountRechargeActivity> create(Provider<RiverAccountRechargePresenter> riverAccountRechargePresenterProvider) {
		return new RiverAccountRechargeActivity_MembersInjector(riverAccountRechargePresenterProvider);
	}

	@Override
	public void injectMembers(RiverAccountRechargeActivity instance) {
		// A null target fails here with a clear message, instead of later at the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.riverAccountRechargePresenter = riverAccountRechargePresenterProvider.get();
	}

	/**
	 * Does the same assignment as injectMembers with a given provider, but without the null check
	 * on instance.
	 */
	public static void injectRiverAccountRechargePresenter(RiverAccountRechargeActivity instance, Provider<RiverAccountRechargePresenter> riverAccountRechargePresenterProvider) {
		instance.riverAccountRechargePresenter = riverAccountRechargePresenterProvider.get();
	}
}
