package com.belnovan.yinchuan.app.trafficcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.tradequery.CardTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrafficCardTest extends CardTestCase {

    private static final String VIN = "LSVAM4187C2184125";

    /**
     * The bind status text starts empty, so waiting until it has any text means the card's first
     * answer has been shown.
     */
    private TrafficCardInfoActivity openInfo() {
        signIn(HOLDER);
        TrafficCardInfoActivity info = openTile(R.string.service_traffic_card_info, TrafficCardInfoActivity.class);
        waitFor("the card", () -> text(info, R.id.bind_status_text_view).length() > 0);
        return info;
    }

    /** Types the service password and phone, has a code sent and types it. */
    private static void fillAndSendCode(Activity form, String password) {
        type(form, R.id.service_password_edit_text_field, password);
        type(form, R.id.phone_edit_text_field, HOLDER);
        tap(form.findViewById(R.id.send_verification_code_button));
        waitForToast("验证码已发送");
        type(form, R.id.verification_code_edit_text_field, server.latestCode(HOLDER));
    }

    /** Hands the form's result back to the info screen, as the system does when the form closes. */
    private static void returnTo(TrafficCardInfoActivity info, Activity form) {
        // The form must already have finished with RESULT_OK. Passing the form's own intent lets
        // Robolectric match it to the request the info screen made.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(info).receiveResult(form.getIntent(), Activity.RESULT_OK, new Intent());
    }

    @Test
    public void bindsAVehicleShowsItAndUnbindsIt() {
        TrafficCardInfoActivity info = openInfo();
        // Only the first and last four of the card's 20 digits show: 4 + 12 stars + 4.
        assertEquals("6401************0001", field(info, R.id.citizen_card_edit_text_field));
        assertEquals("未绑定", text(info, R.id.bind_status_text_view));
        assertEquals(View.GONE, info.findViewById(R.id.traffic_card_container).getVisibility());

        tap(info.findViewById(R.id.bind_status_item));
        TrafficCardBindActivity bind = follow(info, TrafficCardBindActivity.class);
        type(bind, R.id.plate_number_edit_text_field, "宁A12345");
        type(bind, R.id.vehicle_code_edit_text_field, VIN);
        fillAndSendCode(bind, "123456");
        tap(bind.findViewById(R.id.bind_button));
        waitForToast("车辆绑定成功");
        returnTo(info, bind);

        // The info screen reloads after the result comes back, so the bound state has to be waited
        // for rather than read at once.
        waitFor("the vehicle", () -> "已绑定".equals(text(info, R.id.bind_status_text_view)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.traffic_card_container).getVisibility());
        assertEquals("宁A12345", field(info, R.id.plate_number_edit_text_field));
        assertEquals("小型汽车", field(info, R.id.plate_number_type_edit_text_field));
        assertEquals(VIN, field(info, R.id.vehicle_code_edit_text_field));
        assertEquals("小型轿车", field(info, R.id.vehicle_type_edit_text_field));
        assertEquals("非营运", field(info, R.id.vehicle_used_properties_edit_text_field));
        assertEquals("2028-06-30", field(info, R.id.vehicle_checked_time_edit_text_field));

        // Once a vehicle is bound, the same row opens the unbind form instead, prefilled with the
        // vehicle.
        tap(info.findViewById(R.id.bind_status_item));
        TrafficCardUnbindActivity unbind = follow(info, TrafficCardUnbindActivity.class);
        assertEquals("宁A12345", field(unbind, R.id.plate_number_edit_text_field));
        assertEquals(VIN, field(unbind, R.id.vehicle_code_edit_text_field));
        fillAndSendCode(unbind, "123456");
        tap(unbind.findViewById(R.id.unbind_button));
        waitForToast("车辆解绑成功");
        returnTo(info, unbind);

        waitFor("no vehicle", () -> "未绑定".equals(text(info, R.id.bind_status_text_view)));
        assertEquals(View.GONE, info.findViewById(R.id.traffic_card_container).getVisibility());
    }

    @Test
    public void bindRefusesABadPlateAWrongCodeAndAnotherVehiclesCode() {
        TrafficCardInfoActivity info = openInfo();
        tap(info.findViewById(R.id.bind_status_item));
        TrafficCardBindActivity bind = follow(info, TrafficCardBindActivity.class);
        type(bind, R.id.plate_number_edit_text_field, "abc");
        type(bind, R.id.vehicle_code_edit_text_field, VIN);
        fillAndSendCode(bind, "123456");
        tap(bind.findViewById(R.id.bind_button));
        // This is asserted straight after the tap with no wait, so the plate must be refused on
        // the phone, before any request is sent.
        assertEquals("请输入正确的车牌号码", latestToast());

        type(bind, R.id.plate_number_edit_text_field, "宁A12345");
        String code = field(bind, R.id.verification_code_edit_text_field);
        // The replacement always differs from the real code: 111111 if the real one is 000000,
        // otherwise 000000.
        type(bind, R.id.verification_code_edit_text_field, code.equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.bind_button));
        waitForToast("短信验证码错误");

        type(bind, R.id.verification_code_edit_text_field, code);
        // The right code is back, so only the different vehicle code can cause this refusal.
        type(bind, R.id.vehicle_code_edit_text_field, "LFV2A21K6D4012398");
        tap(bind.findViewById(R.id.bind_button));
        waitForToast("车牌号码与车辆识别代号不符");
        assertFalse(bind.isFinishing());
        // The form stays open and the holder's record has no bindEtcInfo, so none of the three
        // refused attempts bound anything.
        assertNull(server.find("holders", "mobile", HOLDER).get("bindEtcInfo"));
    }
}
