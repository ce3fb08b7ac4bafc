/*
 * Sends the registration form to the server and reports the result to the view. applyRegister maps
 * its arguments onto the request keys, shows a loading dialog and issues an asynchronous call to
 * the registration endpoint. Each callback posts its UI work with runOnUiThread and hides the
 * dialog after acting. An expired token also marks the user as logged out and saves that before
 * the login view is shown. The casts in the callbacks require the view to be an
 * ApplyRegisterActivity.
 */
package com.belnovan.yinchuan.app.applyregister;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

class ApplyRegisterPresenter implements ApplyRegisterContact.Presenter {
    private ApplyRegisterContact.View applyRegisterView;

    private RemoteRepository remoteRepository;
    private UserRepository userRepository;

    ApplyRegisterPresenter(ApplyRegisterContact.View applyRegisterView) {
        this.applyRegisterView = applyRegisterView;

        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void applyRegister(String name, String IDCard, String country, String nation, String sex, String homeAddress
            , String companyName, String companyAddress, String phoneNo, String captcha
            , String address_pro_id, String address_city_id, String address_area_id
            , String employee_pro_id, String employee_city_id, String employee_area_id, String email) {
        final Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("certNo", IDCard);
        params.put("country", country);
        params.put("nation", nation);
        params.put("gender", sex);
        params.put("address", homeAddress);
        params.put("employee", companyName);
        params.put("employeeAddress", companyAddress);
        // A constant source value sent with every application, whatever the form contains.
        params.put("source", "1002");
        params.put("captcha", captcha);
        params.put("phoneNo", phoneNo);
        params.put("mail", email);
        params.put("addressProId", address_pro_id);
        params.put("addressCityId", address_city_id);
        params.put("addressAreaId", address_area_id);
        params.put("employeeProId", employee_pro_id);
        params.put("employeeCityId", employee_city_id);
        params.put("employeeAreaId", employee_area_id);

        // Shown before the request so that every callback path, whether success, failure or
        // expired token, has a matching hide.
        applyRegisterView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/smkCard/applyRegistration", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((ApplyRegisterActivity) applyRegisterView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterView.showApplyRegisterSuccess();
                        applyRegisterView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((ApplyRegisterActivity) applyRegisterView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's failure message is shown to the user unchanged.
                        applyRegisterView.showToast(message);
                        applyRegisterView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // Login state is cleared and saved before the views switch, so the login screen
                // starts from a logged-out user.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ApplyRegisterActivity) applyRegisterView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyRegisterView.showLoginView();
                        applyRegisterView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
