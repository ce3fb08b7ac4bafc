/*
 * Screen for temporarily reporting a lost citizen card: it shows the user's masked details and
 * sends the loss request once the service password passes validation. onCreate binds views, builds
 * the component to inject the presenter, then either loads user info or offers network settings.
 * The presenter calls back into the show methods. A tap on the loss button runs the validator, and
 * only a successful validation reaches the presenter's requestLoss.
 */
package com.belnovan.yinchuan.app.temporaryloss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import javax.inject.Inject;

/**
 * 临时挂失页面
 */

public class TemporaryLossActivity extends FoundationActivity implements TemporaryLossContact.View {

    @Inject
    TemporaryLossPresenter temporaryLossPresenter;
    @BindView(R.id.name_edit_text_field)
    EditTextField nameEditTextField;
    @BindView(R.id.id_card_edit_text_field)
    EditTextField IDCardEditTextField;
    @BindView(R.id.citizen_card_edit_text_field)
    EditTextField citizenCardEditTextField;
    /**
     * This is the only field with a validation rule, so validation fails exactly when the password
     * is empty.
     */
    @BindView(R.id.service_password_edit_text_field)
    @NotEmpty(messageResId = R.string.service_password_is_required)
    @Order(0)
    EditTextField servicePasswordEditTextField;
    @BindView(R.id.temp_loss_button)
    Button lossTempButton;
    Validator validator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary_loss);
        ButterKnife.bind(this);
        // Injection must come before the presenter is used below; the module receives this
        // activity as the view the presenter reports to.
        DaggerTemporaryLossComponent.builder().temporaryLossModule(new TemporaryLossModule(this)).build().inject(this);
        validator = registerValidator();
        if (networkIsConnected()) {
            temporaryLossPresenter.loadUserInfo();
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.temp_loss_button)
    public void onTempLossClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String servicePassword = servicePasswordEditTextField.getText();
        if (networkIsConnected()) {
            temporaryLossPresenter.requestLoss(servicePassword);
        } else {
            showNetworkSettingDialog();
        }
    }

    /**
     * 显示用户名
     */
    @Override
    public void showName(String name) {
        nameEditTextField.setText(name);
    }

    /**
     * 显示身份证号，隐藏中间位数
     */
    @Override
    public void showIDCard(String IDCard) {
        // Keeps characters 0–5 and everything from index 14 on; an 18-character number shows its
        // first 6 and last 4 with 8 asterisks between.
        IDCardEditTextField.setText(IDCard.substring(0, 6) + "********" + IDCard.substring(14));
    }

    /**
     * 显示市民卡卡号，隐藏中间位数
     */
    @Override
    public void showCitizenCard(String citizenCard) {
        // Keeps the first 4 characters and everything from index 16 on; a 20-character card number
        // shows its first 4 and last 4 around 12 asterisks.
        citizenCardEditTextField.setText(citizenCard.substring(0, 4) + "************" + citizenCard.substring(16));
    }

    /**
     * 显示挂失成功
     */
    @Override
    public void showTemporaryLossSuccess() {
        showToast(R.string.report_the_loss_success);
        finish();
    }
}
