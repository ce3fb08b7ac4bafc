/*
 * Shows the signed-in user's name, masked ID number and masked citizen card number, along with the
 * traffic card binding, and opens a bind or unbind screen from the status row. It builds its
 * presenter through the Dagger component. When the network is up it asks the presenter to load the
 * data, and it receives the results through the show methods, which the presenter calls on the
 * main thread. When the bind or unbind screen returns success, the same load runs again so the
 * page shows the new status.
 */
package com.belnovan.yinchuan.app.trafficcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;

import javax.inject.Inject;

public class TrafficCardInfoActivity extends FoundationActivity implements TrafficCardInfoContact.View {
    @Inject
    TrafficCardInfoPresenter trafficCardInfoPresenter;

    @BindView(R.id.name_edit_text_field)
    EditTextField nameEditTextField;
    @BindView(R.id.id_card_edit_text_field)
    EditTextField IDCardEditTextField;
    @BindView(R.id.citizen_card_edit_text_field)
    EditTextField citizenCardEditTextField;

    @BindView(R.id.bind_status_text_view)
    TextView bindStatusTextView;
    @BindView(R.id.traffic_card_container)
    LinearLayout trafficCardContainer;
    @BindView(R.id.plate_number_edit_text_field)
    EditTextField plateNumberEditTextField;
    @BindView(R.id.plate_number_type_edit_text_field)
    EditTextField plateNumberTypeEditTextField;
    @BindView(R.id.vehicle_code_edit_text_field)
    EditTextField vehicleCodeEditTextField;
    @BindView(R.id.vehicle_type_edit_text_field)
    EditTextField vehicleTypeEditTextField;
    @BindView(R.id.vehicle_used_properties_edit_text_field)
    EditTextField vehicleUsedPropertiesEditTextField;
    @BindView(R.id.vehicle_checked_time_edit_text_field)
    EditTextField vehicleCheckedTimeEditTextField;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up every bound view and
        // fails if one is missing.
        setContentView(R.layout.activity_traffic_card_info);
        ButterKnife.bind(this);

        // Injection must finish before the load below, because trafficCardInfoPresenter stays null
        // until then; the module receives this activity as its view.
        DaggerTrafficCardInfoComponent.builder()
                .trafficCardInfoModule(new TrafficCardInfoModule(this))
                .build().inject(this);

        // With no connection, no request is sent and every field keeps its layout default.
        if (networkIsConnected())
            trafficCardInfoPresenter.loadTrafficCardInfo();
        else
            showNetworkSettingDialog();
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.bind_status_item)
    public void onBindStatusItemClick() {
        Intent intent;
        // The row's own label picks the target: the unbound text opens binding, and any other text
        // opens unbinding, passing the shown plate number and vehicle code as extras.
        if (bindStatusTextView.getText().equals(getString(R.string.unbound))) {
            intent = new Intent(this, TrafficCardBindActivity.class);
        } else {
            intent = new Intent(this, TrafficCardUnbindActivity.class);
            intent.putExtra("plate_number", plateNumberEditTextField.getText());
            intent.putExtra("vehicle_code", vehicleCodeEditTextField.getText());
        }
        startActivityForResult(intent, TRAFFIC_CARD_REQUEST_CODE);
    }

    @Override
    public void showName(String name) {
        nameEditTextField.setText(name);
    }

    @Override
    public void showIDCard(String IDCard) {
        // Keeps the first 6 characters and everything from index 14 on, and puts eight asterisks
        // in place of indices 6 to 13; an 18-character number stays 18 characters long and shows
        // its last 4. Input shorter than 14 characters makes substring throw.
        IDCardEditTextField.setText(IDCard.substring(0, 6) + "********" + IDCard.substring(14));
    }

    @Override
    public void showCitizenCard(String citizenCard) {
        // Uses the same scheme with 12 asterisks over indices 4 to 15; a 20-character number keeps
        // its first 4 and last 4 characters, and one shorter than 16 characters throws.
        citizenCardEditTextField.setText(citizenCard.substring(0, 4) + "************" + citizenCard.substring(16));
    }

    @Override
    public void showBindStatus(boolean bindStatus) {
        bindStatusTextView.setText(bindStatus ? R.string.bound : R.string.unbound);
        // GONE takes the vehicle fields out of the layout when the card is unbound, so values left
        // from an earlier bound state are not shown.
        trafficCardContainer.setVisibility(bindStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlateNumber(String plateNumber) {
        plateNumberEditTextField.setText(plateNumber);
    }

    @Override
    public void showPlateNumberType(String plateNumberType) {
        plateNumberTypeEditTextField.setText(plateNumberType);
    }

    @Override
    public void showVehicleCode(String vehicleCode) {
        vehicleCodeEditTextField.setText(vehicleCode);
    }

    @Override
    public void showVehicleType(String vehicleType) {
        vehicleTypeEditTextField.setText(vehicleType);
    }

    @Override
    public void showVehicleUsedProperties(String vehicleUsedProperties) {
        vehicleUsedPropertiesEditTextField.setText(vehicleUsedProperties);
    }

    @Override
    public void showVehicleCheckedTime(String vehicleCheckedTime) {
        vehicleCheckedTimeEditTextField.setText(vehicleCheckedTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or unsuccessful bind or unbind screen leaves the page as it is, with no
        // reload.
        if (requestCode == TRAFFIC_CARD_REQUEST_CODE && resultCode == RESULT_OK) {
            if (networkIsConnected())
                trafficCardInfoPresenter.loadTrafficCardInfo();
            else
                showNetworkSettingDialog();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
