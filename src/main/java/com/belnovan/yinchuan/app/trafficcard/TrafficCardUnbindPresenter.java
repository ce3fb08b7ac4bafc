/*
 * Turns view actions into two asynchronous RemoteRepository requests: an SMS code request and the
 * unbind request. Each call shows a loading dialog first, and each of its three callbacks hides
 * it. Results go to the view through the activity's runOnUiThread, so the view must be a
 * TrafficCardUnbindActivity. On token expiry the user is marked logged out and saved before the
 * login view is shown.
 */
package com.belnovan.yinchuan.app.trafficcard;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 解绑交通卡展示器
 */
class TrafficCardUnbindPresenter implements TrafficCardUnbindContact.Presenter {
  /**
   * Must be a TrafficCardUnbindActivity at runtime; every callback casts it, and any other View
   * implementation would throw ClassCastException there.
   */
  private TrafficCardUnbindContact.View trafficCardUnbindView;
  private RemoteRepository remoteRepository;
  private UserRepository userRepository;

  /**
   * @param trafficCardUnbindView 解绑交通卡视图
   */
  TrafficCardUnbindPresenter(TrafficCardUnbindContact.View trafficCardUnbindView) {
    this.trafficCardUnbindView = trafficCardUnbindView;
    // Both repositories come from getInstance and are shared with the rest of the app, so
    // login-state changes here affect other screens.
    remoteRepository = RemoteRepository.getInstance();
    userRepository = UserRepository.getInstance();
  }

  /**
   * 发送解绑交通卡短信验证码
   *
   * @param phone 绑定手机号
   */
  @Override
  public void sendVerificationCode(String phone) {
    Map<String, Object> params = new HashMap<>();
    // A fixed type string sent with the phone; the user supplies only the mobile value.
    params.put("type", "unBindEtc");
    params.put("mobile", phone);

    // Shown before the request starts; each of onSuccess, onFailure and onTokenExpired hides it,
    // so every outcome dismisses it.
    trafficCardUnbindView.showLoadingDialog();

    remoteRepository.asynchronousRequest("/v1/sms/captcha", params, new RemoteRepository.OnResponseListener() {
      @Override
      public void onSuccess(final JSONObject data) {
        ((TrafficCardUnbindActivity) trafficCardUnbindView).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // This starts the activity's 120-second countdown on the send button.
            trafficCardUnbindView.showSendVerificationCodeSuccess();
            trafficCardUnbindView.hideLoadingDialog();
          }
        });
      }

      @Override
      public void onFailure(final String message) {
        ((TrafficCardUnbindActivity) trafficCardUnbindView).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The server's message is shown as given, with no local text.
            trafficCardUnbindView.showToast(message);
            trafficCardUnbindView.hideLoadingDialog();
          }
        });
      }

      @Override
      public void onTokenExpired() {
        // The login state is cleared and saved in the callback's own thread before moving to the
        // UI thread.
        userRepository.setLoginStatus(false);
        userRepository.update();
        ((TrafficCardUnbindActivity) trafficCardUnbindView).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            trafficCardUnbindView.showLoginView();
            trafficCardUnbindView.hideLoadingDialog();
          }
        });
      }
    });
  }

  /**
   * 解绑交通卡
   *
   * @param plateNumber     车牌号
   * @param vehicleCode     识别码
   * @param servicePassword 业务密码
   * @param verificationCode    短信验证码
   * @param phone           绑定手机号
   */
  @Override
  public void unbindTrafficCard(String plateNumber, String vehicleCode, String servicePassword, String verificationCode, String phone) {
    Map<String, Object> params = new HashMap<>();
    // Keys map form fields to request names; for example, the vehicle code goes out as
    // cardDeviceId.
    params.put("plateNo", plateNumber);
    params.put("cardDeviceId", vehicleCode);
    params.put("servicePwd", servicePassword);
    params.put("captcha", verificationCode);
    // Fixed values sent on every unbind request; only the other five come from the form.
    params.put("type", "1");
    params.put("source", "1002");
    params.put("phoneNo", phone);

    trafficCardUnbindView.showLoadingDialog();

    // Same callback pattern as sendVerificationCode, but success calls
    // showTrafficCardUnbindSuccess, which sets RESULT_OK and finishes the activity.
    remoteRepository.asynchronousRequest("/v1/smkCard/bindOrUnBindEtc", params, new RemoteRepository.OnResponseListener() {
      @Override
      public void onSuccess(final JSONObject data) {
        ((TrafficCardUnbindActivity) trafficCardUnbindView).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            trafficCardUnbindView.showTrafficCardUnbindSuccess();
            trafficCardUnbindView.hideLoadingDialog();
          }
        });
      }

      @Override
      public void onFailure(final String message) {
        ((TrafficCardUnbindActivity) trafficCardUnbindView).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            trafficCardUnbindView.showToast(message);
            trafficCardUnbindView.hideLoadingDialog();
          }
        });
      }

      @Override
      public void onTokenExpired() {
        // Token expiry is handled the same way as for the code request: logged out, saved, then
        // the login view.
        userRepository.setLoginStatus(false);
        userRepository.update();

        ((TrafficCardUnbindActivity) trafficCardUnbindView).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            trafficCardUnbindView.showLoginView();
            trafficCardUnbindView.hideLoadingDialog();
          }
        });
      }
    });
  }
}
