/*
 * Fetches the signed-in user's provident fund (公积金) record from the remote repository and passes
 * it to the view. A loading dialog is shown before the request, and each of the three callbacks
 * hides it: success hands over the record, failure shows a toast, and token expiry sends the user
 * to login. The callbacks reach the view only through runOnUiThread, so the view must be a
 * ProvidentFundActivity.
 */
package com.belnovan.yinchuan.app.providentfund;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 公积金 Presenter
 *
 */
class ProvidentFundPresenter implements ProvidentFundContact.Presenter {

    /**
     * Callbacks cast this to ProvidentFundActivity to post to the UI thread, so passing any other
     * View implementation causes a ClassCastException at the first response.
     */
    private ProvidentFundContact.View providentFundView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    ProvidentFundPresenter(ProvidentFundContact.View providentFundView) {
        this.providentFundView = providentFundView;
        this.remoteRepository = RemoteRepository.getInstance();
        this.userRepository = UserRepository.getInstance();
    }

    @Override
    public void requestProvidentFundInfo() {
        // The request's only parameter is the fixed source code below.
        Map<String, Object> params = new HashMap<>();
        params.put("source","1002");
        this.providentFundView.showLoadingDialog();
        this.remoteRepository.asynchronousRequest("/v1/smkCard/getProvidentFund", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject body) {
                // The map is final so the UI-thread Runnable can capture it. It keeps the
                // response's own key names, so the view reads each field by the same key the
                // server sent.
                final Map<String, Object> providentFundMap = new HashMap<>();
                // The record holds the holder's name, ID card number and balance, so only the event is logged.
                Log.d("providentFunt","公积金信息 received");
                providentFundMap.put("xm",body.getString("xm"));
                providentFundMap.put("grzhye",body.getString("grzhye"));
                providentFundMap.put("grzh", body.getString("grzh"));
                providentFundMap.put("dwmc", body.getString("dwmc"));
                providentFundMap.put("grjcjs", body.getString("grjcjs"));
                providentFundMap.put("dwjcbl", body.getString("dwjcbl"));
                providentFundMap.put("grjcbl", body.getString("grjcbl"));
                providentFundMap.put("yjcegrbf", body.getString("yjcegrbf"));
                providentFundMap.put("yjcedwbf", body.getString("yjcedwbf"));
                providentFundMap.put("yjce", body.getString("yjce"));
                providentFundMap.put("ksjcrq", body.getString("ksjcrq"));
                providentFundMap.put("bz", body.getString("bz"));
                providentFundMap.put("hjny", body.getString("hjny"));
                providentFundMap.put("jcrq", body.getString("jcrq"));
                ((ProvidentFundActivity) providentFundView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        providentFundView.showProvidentFundInfo(providentFundMap);
                        // The dialog is hidden only after the data is shown, so the user never
                        // sees an empty screen without the loading indicator.
                        providentFundView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String errorMessage) {
                ((ProvidentFundActivity) providentFundView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        providentFundView.showToast(errorMessage);
                        providentFundView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The local login flag is cleared and update() is called before the view switches
                // to the login screen.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((ProvidentFundActivity) providentFundView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        providentFundView.showLoginView();
                        providentFundView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
