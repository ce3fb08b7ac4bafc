/*
 * Drives the message list screen by sending one asynchronous request per public method through the
 * shared RemoteRepository, each with its own anonymous listener. Every listener posts its view
 * updates through runOnUiThread on the view, so the view must be a MessageListActivity for the
 * cast to succeed. On success, the profile call copies server fields into the UserRepository
 * singleton, and the list call maps server items into plain maps for the view. On failure the
 * server message appears as a toast. When the token has expired, each listener clears and saves
 * the login flag, then asks the view to show login.
 */
package com.belnovan.yinchuan.app.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovan.yinchuan.app.repository.RemoteRepository;
import com.belnovan.yinchuan.app.repository.UserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageListPresenter implements MessageListContact.Presenter {

    /**
     * The screen this presenter drives. Every callback casts it to MessageListActivity to reach
     * runOnUiThread, so it must be that activity.
     */
    private MessageListContact.View messageListView;

    private RemoteRepository remoteRepository;

    private UserRepository userRepository;

    /**
     * Both repositories are the shared instances returned by getInstance, not copies owned by this
     * presenter.
     */
    MessageListPresenter(MessageListContact.View messageListView) {
        this.messageListView = messageListView;
        remoteRepository = RemoteRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadSubscribeStatus() {
        final Map<String , Object> params = new HashMap<>();
        messageListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/get", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(final JSONObject data) {
                // realNameInfo and bindSmkInfo may be absent. Each is copied only when present, so
                // the repository keeps its earlier values for a missing object.
                JSONObject realNameInfoObject = data.getJSONObject("realNameInfo");
                if (realNameInfoObject != null) {
                    userRepository.setName(realNameInfoObject.getString("name"));
                    // A gender of "1" picks the first label. Any other value, including a missing
                    // field read as null, picks the second.
                    userRepository.setSex("1".equals(realNameInfoObject.getString("gender")) ? "男" : "女");
                    userRepository.setIDCard(realNameInfoObject.getString("idCardNo"));
                }
                JSONObject bindSmkInfoObject = data.getJSONObject("bindSmkInfo");
                if (bindSmkInfoObject != null) {
                    userRepository.setCitizenCard(bindSmkInfoObject.getString("smkCardNo"));
                }
                userRepository.setPhone(data.getString("mobile"));
                // The server uses "0" as the true value: isRealName "0" means authenticated, while
                // null or "1" read as false. isSubscription below follows the same convention.
                userRepository.setAuthenticationStatus("0".equals(data.getString("isRealName")));
                // Called after all setters, the same order the token-expired handlers use after
                // setLoginStatus.
                userRepository.update();
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // data is final so this Runnable can read it later. The subscription flag
                        // is decoded here, after the repository writes have finished.
                        messageListView.showSubscribeStatus("0".equals(data.getString("isSubscription")));
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showToast(message);
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                // The user is marked logged out and the change is applied before the view switches
                // to login. Hiding the dialog closes the spinner opened when the request started.
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showLoginView();
                        messageListView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void updateSubscribeStatus(final boolean isSubscribed) {
        final Map<String, Object> params = new HashMap<>();
        // source is always sent as the fixed "1002". isSubscription inverts the boolean into the
        // server's flag: true becomes "0" and false becomes "1".
        params.put("source", "1002");
        params.put("isSubscription", isSubscribed ? "0" : "1");
        messageListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/user/updateIsSubscription", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view shows the requested value, not one read back from the response,
                        // since the response body is ignored.
                        messageListView.showSubscribeStatus(isSubscribed);
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showToast(message);
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showLoginView();
                        messageListView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void updateMessageReadStatus(String messageId) {
        // This request does not open the loading dialog; each outcome below still calls
        // hideLoadingDialog.
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", messageId);
        remoteRepository.asynchronousRequest("/v1/platformMsg/updatePlatMessageToRead", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not used; success only closes any loading dialog.
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showToast(message);
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showLoginView();
                        messageListView.hideLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void loadMessages(int pageNo, int rowCount, final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNo);
        params.put("pageSize", rowCount);
        messageListView.showLoadingDialog();
        remoteRepository.asynchronousRequest("/v1/platformMsg/list", params, new RemoteRepository.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Each server item is renamed into the keys the view reads: contents becomes
                // content, createDate becomes create_date, and readFlag becomes is_read. All
                // values stay strings. For example, a list of 3 items yields 3 maps in the same
                // order, and an empty list still reaches showMessages as an empty list.
                final List<Map<String, Object>> messages = new ArrayList<>();
                JSONArray list = data.getJSONArray("list");

                for (int i = 0; i < list.size(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    Map<String, Object> message = new HashMap<>();
                    message.put("id", obj.getString("id"));
                    message.put("content", obj.getString("contents"));
                    message.put("create_date", obj.getString("createDate"));
                    message.put("is_read", obj.getString("readFlag"));
                    messages.add(message);
                }

                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showMessages(messages, isRefresh);
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showToast(message);
                        messageListView.hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onTokenExpired() {
                userRepository.setLoginStatus(false);
                userRepository.update();
                ((MessageListActivity) messageListView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.showLoginView();
                        messageListView.hideLoadingDialog();
                    }
                });
            }
        });
    }
}
