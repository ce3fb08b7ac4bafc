package com.belnovan.yinchuan.app.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;

import javax.inject.Inject;

public class UserInfoActivity extends FoundationActivity implements UserInfoContact.View {

    @BindView(R.id.name_edit_text_field)
    EditTextField nameEditTextField;

    @BindView(R.id.id_card_edit_text_field)
    EditTextField IDCardEditTextField;

    @BindView(R.id.citizen_card_edit_text_field)
    EditTextField citizenCardEditTextField;

    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;

    @Inject
    UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // Injection runs after ButterKnife.bind and before loadUserInfo. The presenter field stays
        // null until inject returns.
        DaggerUserInfoComponent.builder()
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);

        if (networkIsConnected()) {
            userInfoPresenter.loadUserInfo();
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showName(String name) {
        nameEditTextField.setText(name);
    }

    @Override
    public void showIDCard(String IDCard) {
        // Keeps the first 6 characters and everything from index 14, masking 8. An 18-character
        // number shows 6 + 8 stars + 4. Shorter input, such as none stored yet, leaves the field as
        // it is.
        if (IDCard != null && IDCard.length() >= 14) {
            IDCardEditTextField.setText(IDCard.substring(0, 6) + "********" + IDCard.substring(14));
        }
    }

    @Override
    public void showCitizenCard(String citizenCard) {
        // Keeps 4 characters, masks indices 4 to 15 with 12 stars, then shows the rest from index
        // 16. Shorter input, such as no bound card, leaves the field as it is.
        if (citizenCard != null && citizenCard.length() >= 16) {
            citizenCardEditTextField.setText(citizenCard.substring(0, 4) + "************" + citizenCard.substring(16));
        }
    }

    @Override
    public void showPhone(String phone) {
        // "13812345678" becomes "138****5678". Needs at least 7 characters; a shorter string
        // throws StringIndexOutOfBoundsException.
        phoneEditTextField.setText(phone.substring(0, 3) + "****" + phone.substring(7));
    }
}
