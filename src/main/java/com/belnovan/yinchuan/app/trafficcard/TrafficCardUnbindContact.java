package com.belnovan.yinchuan.app.trafficcard;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

/**
 * 解绑交通卡契约类
 */
interface TrafficCardUnbindContact {
  /**
   * 解绑交通卡展示器
   */
  interface Presenter extends FoundationPresenter {
    /**
     * 发送解绑交通卡短信验证码
     *
     * @param phone 绑定手机号
     */
    void sendVerificationCode(String phone);

    /**
     * 解绑交通卡
     *
     * @param plateNumber     车牌号
     * @param vehicleCode     识别码
     * @param servicePassword 业务密码
     * @param verificationCode    短信验证码
     * @param phone           绑定手机号
     */
    void unbindTrafficCard(String plateNumber, String vehicleCode, String servicePassword, String verificationCode, String phone);
  }

  /**
   * 解绑交通卡视图
   */
  interface View extends FoundationView {
    /**
     * 显示交通卡短信验证码发送成功
     */
    void showSendVerificationCodeSuccess();

    /**
     * 显示解绑交通卡成功
     */
    void showTrafficCardUnbindSuccess();
  }
}
