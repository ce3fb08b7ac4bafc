/*
 * Second step of a registration form: it collects home and company addresses with
 * province/city/district pickers, email, phone, a six-digit SMS code, and country, nation and sex
 * choices. On creation it injects the presenter, shows default labels and, if online, asks the
 * presenter for nations. setNations then requests regions, and setProvinces, setCities and
 * setRegions turn the presenter's map lists into parallel name lists for the picker while seeding
 * the id fields from the default indexes. Tapping next runs the annotation validator, and success
 * hands control to the activity for step three. The index fields and the six id strings are shared
 * state that the picker callback keeps in step.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationFragment;
import com.belnovan.yinchuan.app.utils.CountDownTimer;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**用户注册申请第二步
 */
public class ApplyRegisterStep2Fragment extends FoundationFragment implements ApplyRegisterStepContact.View {

    public static final int APPLY_REGISTER_STEP_2 = 1;

    /**
     * Set by the component built in onCreateView and null until then, so no presenter call may
     * come before that injection.
     */
    @Inject
    ApplyRegisterStepPresenter applyRegisterStepPresenter;

    @NotEmpty(messageResId = R.string.home_address_is_required)
    @Order(0)
    @BindView(R.id.home_address_edit_text_field)
    EditTextField homeAddressEditTextField;

    /**
     * Not validated; it shows either the fixed default label from onCreateView or the picker's
     * choice, while the matching ids live in the address_*_id fields.
     */
    @BindView(R.id.home_region_text_view)
    TextView homeRegionTextView;

    @NotEmpty(messageResId = R.string.company_is_required)
    @Order(1)
    @BindView(R.id.company_name_edit_text_field)
    EditTextField companyNameEditTextField;

    @NotEmpty(messageResId = R.string.company_address_is_required)
    @Order(2)
    @BindView(R.id.company_address_edit_text_field)
    EditTextField companyAddressEditTextField;

    @BindView(R.id.company_region_text_view)
    TextView companyRegionTextView;

    @NotEmpty(messageResId = R.string.input_email)
    @Order(3)
    @Pattern(regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", messageResId = R.string.input_right_email)
    @BindView(R.id.mail_edit_text_field)
    EditTextField emailEdit;

    /**
     * Same rule as onSendVerificationCodeClick: a 1 followed by ten digits, so 12345678901 passes
     * and 0123456789 fails.
     */
    @NotEmpty(messageResId = R.string.phone_is_required)
    @Order(4)
    @Pattern(regex = "^1\\d{10}$", messageResId = R.string.phone_is_invalid)
    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;

    @BindView(R.id.send_verification_code_button)
    Button sendVerificationCodeButton;

    /**
     * Exactly six digits, with nothing before or after.
     */
    @NotEmpty(messageResId = R.string.verification_code_is_required)
    @Order(5)
    @Pattern(regex = "^\\d{6}$", messageResId = R.string.verification_code_is_invalid)
    @BindView(R.id.verification_code_edit_text_field)
    EditTextField verificationCodeEditTextField;

    @BindView(R.id.country_text_view)
    TextView countryTextView;

    /**
     * Used both as the dialog's preselected item and to draw the label, so it must stay inside
     * countries.
     */
    private int countryIndex = 0;

    @BindView(R.id.nation_text_view)
    TextView nationTextView;

    /**
     * setNations replaces the nations array without resetting this index or redrawing
     * nationTextView.
     */
    int nationIndex = 0;

    @BindView(R.id.sex_text_view)
    TextView sexTextView;

    int sexIndex = 0;

    /**
     * Default picker positions; setProvinces, setCities and setRegions read ids at these indexes,
     * so they must exist in the loaded lists or those calls throw IndexOutOfBoundsException.
     */
    private int homeProvinceIndex = 29;
    private int homeCityIndex = 0;
    private int homeRegionIndex = 2;
    private int companyProvinceIndex = 29;
    private int companyCityIndex = 0;
    private int companyRegionIndex = 2;

    private String[] countries = {"中国"};
    private String[] nations = {"汉族"};
    private String[] sex = {"男", "女"};
    /**
     * Name lists built from the map lists and parallel by index: provinces[p], cities[p][c],
     * regions[p][c][r]; the picker shows these names while ids come from the matching *Map
     * entries.
     */
    private List<String> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> regions = new ArrayList<>();

    /**
     * Created by registerValidator in onCreateView; onNextStepClick needs it set.
     */
    Validator validator;

    /**
     * Assigned by showSendVerificationCodeSuccess; its own onTick cancels it once the fragment has
     * no activity.
     */
    @NonNull
    CountDownTimer timer = null;


    /**
     * Region ids of the current home (address_*) and company (employee_*) selection, taken from
     * the "regionId" key; empty until the region setters run, and the area id goes back to empty
     * when the picked city has no districts.
     */
    public String address_pro_id = "";
    public String address_city_id = "";
    public String address_area_id = "";
    public String employee_pro_id = "";
    public String employee_city_id = "";
    public String employee_area_id = "";

    /**
     * Raw region data as received, kept so the picker callback can look up ids by the selected
     * indexes.
     */
    private List<Map<String, Object>> provincesMap;
    private List<List<Map<String, Object>>> citiesMap;
    private List<List<List<Map<String, Object>>>> regionsMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_register_step_2, container, false);
        // Binding must precede the setText calls below, which use the bound views.
        ButterKnife.bind(this, view);

        // Injection must happen before the presenter call further down.
        DaggerApplyRegisterStepComponent.builder()
                .applyRegisterStepModule(new ApplyRegisterStepModule(this))
                .build()
                .inject(this);

        countryTextView.setText(countries[countryIndex]);
        nationTextView.setText(nations[nationIndex]);
        sexTextView.setText(sex[sexIndex]);
        // Both region labels are fixed strings, not built from the default indexes, since no
        // region data exists yet.
        homeRegionTextView.setText("宁夏回族自治区 银川市 金凤区");
        companyRegionTextView.setText("宁夏回族自治区 银川市 金凤区");

        // Offline, nothing loads: nations keeps its one entry and the region lists stay empty, so
        // onRegionPicker returns without showing a picker.
        if (networkIsConnected()) {
            applyRegisterStepPresenter.loadNations();
        } else {
            showNetworkSettingDialog();
        }

        validator = registerValidator();
        return view;
    }

    /**
     * 点击国籍选择
     */
    @OnClick(R.id.country_text_view)
    public void onCountryClick() {
        // Tapping an item stores its position, redraws the label and closes the dialog; cancelling
        // it leaves countryIndex unchanged.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.country_hint)
                .setSingleChoiceItems(countries, countryIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countryIndex = which;
                        countryTextView.setText(countries[which]);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 点击民族选择
     */
    @OnClick(R.id.nation_text_view)
    public void onNationClick() {
        // Offers whatever array setNations last supplied, or the one-entry default.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.nation_hint)
                .setSingleChoiceItems(nations, nationIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nationIndex = which;
                        nationTextView.setText(nations[which]);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 点击性别选择
     */
    @OnClick(R.id.sex_text_view)
    public void onSexClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.sex_hint)
                .setSingleChoiceItems(sex, sexIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sexIndex = which;
                        sexTextView.setText(sex[which]);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 点击家庭所在地选择
     */
    @OnClick(R.id.home_region_text_view)
    public void onHomeRegionClick() {
        // The shared picker tells home from company by comparing the passed view's identity with
        // the two region views.
        onRegionPicker(homeRegionTextView);
    }

    /**
     * 点击公司所在地选择
     */
    @OnClick(R.id.company_region_text_view)
    public void onCompanyRegionClick() {
        onRegionPicker(companyRegionTextView);
    }

    /**
     * 点击下一步
     */
    @OnClick(R.id.next_step_button)
    public void onNextStepClick() {
        // Checks the annotated fields in @Order sequence; success arrives in
        // onValidationSucceeded.
        validator.validate();
    }

    /**
     * Casts the host to ApplyRegisterActivity, so any other host throws ClassCastException; none
     * of the chosen values or ids are passed along here.
     */
    @Override
    public void onValidationSucceeded() {
        ((ApplyRegisterActivity)getActivity()).showNextStep(ApplyRegisterStep3Fragment.APPLY_REGISTER_STEP_3);
    }

    /**
     * 点击发送验证码
     */
    @OnClick(R.id.send_verification_code_button)
    public void onSendVerificationCodeClick() {
        // Repeats the phone checks locally so a code is requested only for a number that passes
        // the field's pattern, without running the full validator.
        String phone = phoneEditTextField.getText();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_is_required);
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast(R.string.phone_is_invalid);
        } else if (networkIsConnected()) {
            applyRegisterStepPresenter.sendVerificationCode(phone);
        } else {
            showNetworkSettingDialog();
        }
    }

    /* ApplyRegisterStepContact.View start */

    @Override
    public void showSendVerificationCodeSuccess() {
        showToast(R.string.send_verification_code_success);

        // Disabled before the countdown so the code cannot be requested again until onFinish
        // re-enables it.
        sendVerificationCodeButton.setEnabled(false);

        // Runs 120 seconds in one-second ticks; the label shows millisUntilFinished / 1000, so
        // 119500 ms shows 119.
        timer = new CountDownTimer(120*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A detached fragment cannot reach its resources, so the timer is cancelled
                // instead of updating the button.
                if (getActivity() != null) {
                    sendVerificationCodeButton.setText(getResources().getString(R.string.resend_verification_code, millisUntilFinished / 1000));
                    sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                } else {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Restores the button's enabled state, label and colour for a new request.
                sendVerificationCodeButton.setEnabled(true);
                sendVerificationCodeButton.setText(R.string.send_verification_code);
                sendVerificationCodeButton.setTextColor(getResources().getColor(R.color.colorWhite));

            }
        };

        timer.start();
    }

    @Override
    public void setNations(String[] nations) {
        // Replaces the dialog choices, then chains to the region load, so regions are requested
        // only after nations arrive.
        this.nations = nations;

        applyRegisterStepPresenter.loadRegions();
    }

    @Override
    public void setProvinces(List<Map<String, Object>> provinces) {
        provincesMap = provinces;
        // Ids are read at the default indexes before names are copied; with the default province
        // index 29 the list needs at least 30 entries.
        address_pro_id = (String) provinces.get(homeProvinceIndex).get("regionId");
        employee_pro_id = (String) provinces.get(companyProvinceIndex).get("regionId");
        // Appends names in order, so each provinces entry lines up with the same position in
        // provincesMap.
        for (int index = 0; index < provincesMap.size(); index++) {
            Map<String, Object> provinceMap = provincesMap.get(index);
            this.provinces.add((String) provinceMap.get("regionName"));
        }
    }

    @Override
    public void setCities(List<List<Map<String, Object>>> cities) {
        citiesMap = cities;
        // Reads each default city id from inside its default province's list.
        address_city_id = (String) cities.get(homeProvinceIndex).get(homeCityIndex).get("regionId");
        employee_city_id = (String) cities.get(companyProvinceIndex).get(companyCityIndex).get("regionId");
        // Builds one name list per province, keeping the nesting of citiesMap.
        for (int index = 0; index < cities.size(); index++) {
            List<Map<String, Object>> cityMaps = cities.get(index);

            List<String> cityList = new ArrayList<>();
            for (int cityIndex = 0; cityIndex < cityMaps.size(); cityIndex++) {
                cityList.add((String) cityMaps.get(cityIndex).get("regionName"));
            }

            this.cities.add(cityList);
        }
    }

    @Override
    public void setRegions(List<List<List<Map<String, Object>>>> regions) {
        regionsMap = regions;
        // Reads the district id at the default city and district indexes of each default province.
        address_area_id = (String) regions.get(homeProvinceIndex).get(homeCityIndex).get(homeRegionIndex).get("regionId");
        employee_area_id = (String) regions.get(companyProvinceIndex).get(companyCityIndex).get(companyRegionIndex).get("regionId");
        // Three-level copy of names that mirrors regionsMap position for position.
        for (int index = 0; index < regions.size(); index++) {
            List<List<Map<String, Object>>> regionMaps = regions.get(index);

            List<List<String>> regionList = new ArrayList<>();
            for (int cityIndex = 0; cityIndex < regionMaps.size(); cityIndex++) {
                List<Map<String, Object>> mapList = regionMaps.get(cityIndex);
                List<String> stringList = new ArrayList<>();
                for(int regionIndex = 0;regionIndex < mapList.size(); regionIndex++){
                    stringList.add((String) mapList.get(regionIndex).get("regionName"));
                }
                regionList.add(stringList);
            }

            this.regions.add(regionList);
        }
    }

    /* ApplyRegisterStepContact.View end */

    private void onRegionPicker(final TextView textView) {
        // Returns silently until every name list has data, since the picker needs all three
        // levels.
        if (provinces.isEmpty() || cities.isEmpty() || regions.isEmpty()) {
            return;
        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores the picked indexes for the matching label so reopening the picker starts
                // there.
                if (textView == homeRegionTextView) {
                    homeProvinceIndex = options1;
                    homeCityIndex = options2;
                    homeRegionIndex = options3;
                } else if (textView == companyRegionTextView) {
                    companyProvinceIndex = options1;
                    companyCityIndex = options2;
                    companyRegionIndex = options3;
                }
                String region;
                String city;
                String province;

                province = "";
                city = "";
                region = "";

                // A level is read only if its index exists; otherwise its name stays empty and its
                // id keeps the old value.
                if (provinces.size() > options1) {
                    province = provinces.get(options1);
                    if(textView == homeRegionTextView){
                        address_pro_id = (String) provincesMap.get(homeProvinceIndex).get("regionId");
                    } else if (textView == companyRegionTextView){
                        employee_pro_id = (String) provincesMap.get(companyProvinceIndex).get("regionId");
                    }
                }

                if (cities.size() > options1 && cities.get(options1).size() > options2) {
                    city = cities.get(options1).get(options2);
                    if(textView == homeRegionTextView){
                        address_city_id = (String) citiesMap.get(homeProvinceIndex).get(homeCityIndex).get("regionId");
                    } else if (textView == companyRegionTextView){
                        employee_city_id = (String) citiesMap.get(companyProvinceIndex).get(companyCityIndex).get("regionId");
                    }
                }

                // When the picked city has no districts, the district name stays empty and the
                // area id is cleared.
                if (regions.size() > options1 && regions.get(options1).size() > options2 && regions.get(options1).get(options2).size() > 0) {
                    region = regions.get(options1).get(options2).get(options3);
                    if(textView == homeRegionTextView){
                        address_area_id = (String) regionsMap.get(homeProvinceIndex).get(homeCityIndex).get(homeRegionIndex).get("regionId");
                    } else if (textView == companyRegionTextView){
                        employee_area_id = (String) regionsMap.get(companyProvinceIndex).get(companyCityIndex).get(companyRegionIndex).get("regionId");
                    }
                } else {
                    if(textView == homeRegionTextView){
                        address_area_id = "";
                    } else if (textView == companyRegionTextView){
                        employee_area_id = "";
                    }
                }

                // Names are space-joined, so province P and city C with no district give "P C ".
                textView.setText(province + " " + city + " " + region);
            }
        });
        builder.setTitleText(getString(R.string.region_hint));
        builder.setTitleColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
        builder.setCancelColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        // Shows the picker as a dialog rather than anchored at the bottom of the screen.
        builder.isDialog(true);
        OptionsPickerView<String> pickerView = new OptionsPickerView<String>(builder);
        // The picker links the three levels by index, which is why the name lists must stay
        // parallel.
        pickerView.setPicker(provinces, cities, regions);

        // Preselects the stored indexes of the tapped label, so home and company keep separate
        // positions.
        if (textView == homeRegionTextView) {
            pickerView.setSelectOptions(homeProvinceIndex, homeCityIndex, homeRegionIndex);
        } else if (textView == companyRegionTextView) {
            pickerView.setSelectOptions(companyProvinceIndex, companyCityIndex, companyRegionIndex);
        }
        pickerView.show();
    }
}
