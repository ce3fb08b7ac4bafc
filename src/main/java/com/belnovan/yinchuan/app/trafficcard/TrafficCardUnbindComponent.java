package com.belnovan.yinchuan.app.trafficcard;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 解绑交通卡界面组件
 */
@Singleton
@Component(modules = TrafficCardUnbindModule.class)
interface TrafficCardUnbindComponent {
  /**
   * 注入解绑交通卡Activity
   *
   * @param activity 解绑交通卡Activity
   */
  void inject(TrafficCardUnbindActivity activity);
}
