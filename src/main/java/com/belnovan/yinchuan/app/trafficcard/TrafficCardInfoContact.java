/*
 * Contract between the traffic card screen and its presenter: the presenter loads the data and
 * pushes each value to the view through one show method per field. The loading dialog, toast and
 * login calls the presenter also makes come from FoundationView.
 */
package com.belnovan.yinchuan.app.trafficcard;

import com.belnovan.yinchuan.app.foundation.FoundationPresenter;
import com.belnovan.yinchuan.app.foundation.FoundationView;

interface TrafficCardInfoContact {
    interface View extends FoundationView {
        void showName(String name);

        void showIDCard(String IDCard);

        void showCitizenCard(String citizenCard);

        void showBindStatus(boolean bindStatus);

        void showPlateNumber(String plateNumber);

        void showPlateNumberType(String plateNumberType);

        void showVehicleCode(String vehicleCode);

        void showVehicleType(String vehicleType);

        void showVehicleUsedProperties(String vehicleUsedProperties);

        void showVehicleCheckedTime(String vehicleCheckedTime);
    }

    interface Presenter extends FoundationPresenter {
        void loadTrafficCardInfo();
    }
}
