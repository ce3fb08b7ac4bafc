/*
 * Shows the signed-in user's profile card and routes its menu taps through UserPresenter. On view
 * creation it binds the layout, builds a component whose UserModule wraps this fragment so the
 * presenter calls back into it, and starts a profile load. Each time it resumes or becomes
 * visible, it first paints cached values from the UserRepository singleton and then asks the
 * presenter to refresh them. The presenter writes the result into the same repository and
 * re-renders through the show methods, while menu taps go through openActivity so the login and
 * authentication checks sit in one place.
 */
package com.belnovan.yinchuan.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.accountdetail.AccountDetailActivity;
import com.belnovan.yinchuan.app.citizencardauth.CitizenCardAuthActivity;
import com.belnovan.yinchuan.app.foundation.FoundationFragment;
import com.belnovan.yinchuan.app.login.LoginActivity;
import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.setting.SettingActivity;
import com.belnovan.yinchuan.app.tradequery.TradeQueryActivity;
import com.belnovan.yinchuan.app.trafficcard.TrafficCardInfoActivity;
import com.belnovan.yinchuan.app.userinfo.UserInfoActivity;
import com.belnovan.yinchuan.app.utils.StringUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.xutils.common.util.LogUtil;

public class UserFragment extends FoundationFragment implements UserContact.View {
    @BindView(R.id.avatar_image_view)
    ImageView avatarImageView;
    @BindView(R.id.login_account_text_view)
    TextView loginAccountTextView;
    @BindView(R.id.user_info_container)
    LinearLayout userInfoContainer;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.phone_text_view)
    TextView phoneTextView;
    @BindView(R.id.authentication_text_view)
    TextView authenticationTextView;
    @BindView(R.id.authentication_container)
    LinearLayout authenticationContainer;

    /**
     * Filled by inject in onCreateView and null before it, so no presenter call may come earlier
     * in the lifecycle.
     */
    @Inject
    UserPresenter userPresenter;

    /**
     * Fetched lazily on the first resume or unhide and then reused; it is the same singleton the
     * presenter writes into.
     */
    private UserRepository userRepository = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Views must be bound before the presenter is used, because loadUserInfo calls
        // showLoginStatus synchronously when no one is logged in.
        ButterKnife.bind(this, view);

        // Every view creation builds a fresh component and presenter, each holding this fragment
        // as its View.
        DaggerUserComponent.builder().userModule(new UserModule(this)).build().inject(this);

        // With no connection the load is skipped and the network settings dialog is shown instead.
        if(networkIsConnected()) {
            userPresenter.loadUserInfo();
        } else {
            showNetworkSettingDialog();
        }

        return view;
    }

    @OnClick(R.id.user_container)
    public void onUserInfoClick() {
        userPresenter.openActivity(USER_INFO_ACTIVITY);
    }

    @OnClick(R.id.account_detail_item)
    public void onAccountDetailItemClick() {
        userPresenter.openActivity(ACCOUNT_DETAIL_ACTIVITY);
    }

    @OnClick(R.id.bills_item)
    public void onBillsItemClick() {
        userPresenter.openActivity(TRADE_QUERY_ACTIVITY);
    }

    @OnClick(R.id.my_citizen_card_item)
    public void onMyCitizenCardItemClick() {
        userPresenter.openActivity(USER_INFO_ACTIVITY);
    }

    @OnClick(R.id.my_traffic_card_item)
    public void onMyTrafficCardItemClick() {
        userPresenter.openActivity(TRAFFIC_CARD_INFO_ACTIVITY);
    }

    @OnClick(R.id.setting_item)
    public void onSettingItemClick() {
        startActivityForResult(new Intent(getActivity(), SettingActivity.class), LOGOUT_REQUEST_CODE);
    }

    @Override
    public void showLoginStatus(boolean loginStatus) {
        // Logged in shows the user details block and hides the login prompt, and logged out does
        // the reverse. The authentication banner is always hidden here, so a later
        // showAuthenticationStatus call decides its final state.
        loginAccountTextView.setVisibility(loginStatus ? View.GONE : View.VISIBLE);
        userInfoContainer.setVisibility(loginStatus ? View.VISIBLE : View.GONE);
        authenticationContainer.setVisibility(View.GONE);
    }

    @Override
    public void showAuthenticationStatus(boolean authenticationStatus) {
        // Not authenticated shows the authentication banner and hides the name; authenticated does
        // the reverse and switches the label text.
        authenticationContainer.setVisibility(authenticationStatus ? View.GONE : View.VISIBLE);
        nameTextView.setVisibility(authenticationStatus ? View.VISIBLE : View.GONE);
        authenticationTextView.setText(authenticationStatus ? R.string.has_authenticated : R.string.not_authenticated);
    }

    @Override
    public void showName(String name) {
        // A null or empty name leaves whatever text is already shown.
        if(!StringUtils.isEmpty(name)) {
            nameTextView.setText(name);
        }
    }

    @Override
    public void showAvatar(String sex) {
        if(!StringUtils.isEmpty(sex)) {
            // Only the exact string the presenter stores for gender "1" picks the boy icon. Any
            // other non-empty value picks the girl icon, and empty input leaves the image
            // unchanged.
            int res = "男".equals(sex) ? R.drawable.ic_user_boy : R.drawable.ic_user_girl;
            Picasso.with(getContext()).load(res).into(avatarImageView);
        }
    }

    @Override
    public void showPhone(String phone) {
        if(!StringUtils.isEmpty(phone) && phone.length() == 11) {
            // Masks the middle four digits of an 11-character number, so 12345678901 becomes
            // 123****8901; any other length leaves the previous text.
            phoneTextView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    @Override
    public void showLoginActivity() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1002);
    }

    @Override
    public void showAccountDetailActivity() {
        startActivity(new Intent(getActivity(), AccountDetailActivity.class));
    }

    @Override
    public void showUserInfoActivity() {
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    @Override
    public void showTradeQueryActivity() {
        startActivity(new Intent(getActivity(), TradeQueryActivity.class));
    }

    @Override
    public void showTrafficCardInfoActivity() {
        startActivity(new Intent(getActivity(), TrafficCardInfoActivity.class));
    }

    @Override
    public void showCitizenCardAuthActivity() {
        startActivityForResult(new Intent(getActivity(), CitizenCardAuthActivity.class), AUTHENTICATION_REQUEST_CODE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.e("userFragment:onResume");

        if(userRepository == null) {
            userRepository = UserRepository.getInstance();
        }

        // Cached repository values are rendered first so the card fills at once. The order matters
        // because showLoginStatus hides the authentication banner that showAuthenticationStatus
        // may show again.
        showLoginStatus(userRepository.isLoginStatus());
        showAuthenticationStatus(userRepository.isAuthenticationStatus());
        showName(userRepository.getName());
        showAvatar(userRepository.getSex());
        showPhone(userRepository.getPhone());

        // Then refreshes from the server; when the response arrives the presenter re-renders with
        // the same show calls.
        userPresenter.loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched by hide and show do not get onResume, so becoming visible repeats the
        // same render-then-refresh sequence.
        if(!hidden) {
            if(userRepository == null) {
                userRepository = UserRepository.getInstance();
            }

            showLoginStatus(userRepository.isLoginStatus());
            showAuthenticationStatus(userRepository.isAuthenticationStatus());
            showName(userRepository.getName());
            showAvatar(userRepository.getSex());
            showPhone(userRepository.getPhone());

            userPresenter.loadUserInfo();
        }

        LogUtil.e("userFragment:" + !hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
