/*
 * Singleton-scoped component whose one injection point is OrderListActivity, backed by
 * OrderListModule.
 */
package com.belnovan.yinchuan.app.orderlist;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = OrderListModule.class)
interface OrderListComponent {

    void inject(OrderListActivity orderListActivity);

}
