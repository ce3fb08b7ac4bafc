/*
 * Loads a previously submitted application into an editable form, then lets the user resubmit or
 * delete it. onCreate asks the presenter for the application. Each presenter callback triggers the
 * next request: showQueryApplyInfo stores the map and its region ids and requests nations, and
 * setNations requests region data. setProvinces, setCities and setRegions build the picker lists
 * and match the stored ids. setRegions also fills every form field from the stored map, so
 * showQueryApplyInfo must have run first. The dialogs and region pickers write shared index and id
 * fields, and onValidationSucceeded sends those fields to the presenter.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class QueryApplyActivity extends FoundationActivity implements QueryApplyContact.View {
    @NotEmpty(messageResId = R.string.name_is_required)
    @Order(0)
    @BindView(R.id.name_edit_text_field)
    EditTextField nameEditTextField;

    /**
     * Requires 17 digits followed by a digit or x/X, 18 characters in all; for example
     * "11010519491231002X" passes.
     */
    @NotEmpty(messageResId = R.string.id_card_is_required)
    @Order(1)
    @Pattern(messageResId = R.string.id_card_is_invalid, regex = "^\\d{17}(x|X|\\d)$")
    @BindView(R.id.id_edit_text_field)
    EditTextField IDCardEditTextField;

    /**
     * These text views are filled by dialogs and pickers rather than typing, and carry no
     * validation annotations.
     */
    @BindView(R.id.sex_text_view)
    TextView sexTextView;

    @BindView(R.id.nation_text_view)
    TextView nationTextView;

    @BindView(R.id.country_text_view)
    TextView countryTextView;

    @BindView(R.id.home_region_text_view)
    TextView homeRegionTextView;

    @BindView(R.id.company_region_text_view)
    TextView companyRegionTextView;


    @NotEmpty(messageResId = R.string.home_address_is_required)
    @Order(3)
    @BindView(R.id.home_address_edit_text_field)
    EditTextField homeAddressEditTextField;

    @NotEmpty(messageResId = R.string.company_is_required)
    @Order(4)
    @BindView(R.id.company_name_edit_text_field)
    EditTextField companyNameEditTextField;

    @NotEmpty(messageResId = R.string.company_address_is_required)
    @Order(5)
    @BindView(R.id.company_address_edit_text_field)
    EditTextField companyAddressEditTextField;

    @NotEmpty(messageResId = R.string.input_email)
    @Order(2)
    @Pattern(messageResId = R.string.input_right_email, regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
    @BindView(R.id.email_edit_text_field)
    EditTextField emailEdit;

    /**
     * Requires "1" followed by exactly 10 digits, for example "13800000000".
     */
    @NotEmpty(messageResId = R.string.phone_is_required)
    @Order(6)
    @Pattern(messageResId = R.string.phone_is_invalid, regex = "^1\\d{10}$")
    @BindView(R.id.phone_edit_text_field)
    EditTextField phoneEditTextField;


    /**
     * Set by the Dagger component in onCreate, through QueryApplyActivity_MembersInjector.
     */
    @Inject
    QueryApplyPresenter presenter;

    /**
     * Null until showQueryApplyInfo runs; setRegions, onValidationSucceeded and onDeleteClick read
     * it.
     */
    private Map<String, Object> applyMap;

    // 国籍, 民族,性别
    private int countryIndex = 0, nationIndex = 0, sexIndex = 0;

    //家庭
    private int homeProvinceIndex = 29, homeCityIndex = 0, homeRegionIndex = 2;
    /**
     * These defaults are the picker's initial selection until setProvinces and setCities find
     * stored ids. setRegions resets both region indices to -1 before it searches.
     */
    private int companyProvinceIndex = 29, companyCityIndex = 0, companyRegionIndex = 2;
    /**
     * The selected index plus one is sent as the code, and a stored code minus one selects the
     * entry. setNations replaces the nations array with loaded data.
     */
    private String[] countries = {"中国"};
    private String[] nations = {"汉族"};
    private String[] sex = {"男", "女"};

    /**
     * Display names indexed [province][city][area], in the same positions as the map lists below,
     * and passed to the picker as its three columns.
     */
    private List<String> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> regions = new ArrayList<>();
    /**
     * The raw maps are kept so that a picker position can be turned back into the entry's
     * "regionId".
     */
    private List<Map<String, Object>> provincesMap;
    private List<List<Map<String, Object>>> citiesMap;
    private List<List<List<Map<String, Object>>>> regionsMap;

    /**
     * Assigned in onCreate and run by onSubmitClick; onValidationSucceeded is called when every
     * annotated field passes.
     */
    Validator validator;

    /**
     * 查询申请
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_apply);
        // Views must be bound before the validator is registered, because its rules are attached
        // to the bound fields.
        ButterKnife.bind(this);
        DaggerQueryApplyComponent.builder()
                .queryApplyModule(new QueryApplyModule(this))
                .build()
                .inject(this);
        validator = registerValidator();

        // Without a network the request chain never starts, so the form stays empty and the region
        // lists stay unfilled.
        if (networkIsConnected()) {
            presenter.requestQueryApply();
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back_image_button)
    public void onBackClick() {
        finish();
    }

    /**
     * 显示查询申请
     *
     * @param applyMap
     */
    @Override
    public void showQueryApplyInfo(Map<String, Object> applyMap) {
        // Stored before the nations request, because setRegions and later handlers read the map.
        this.applyMap = applyMap;
        if (networkIsConnected()) {
            presenter.loadNations();
        } else {
            showNetworkSettingDialog();
        }

        // The stored ids are copied before province data arrives so that the list builders can
        // match them. An absent key gives null, which the null checks in setProvinces and
        // setCities tolerate.
        address_pro_id = (String) applyMap.get("addressProId");
        address_city_id = (String) applyMap.get("addressCityId");
        address_area_id = (String) applyMap.get("addressAreaId");

        employee_pro_id = (String) applyMap.get("employeeProId");
        employee_city_id = (String) applyMap.get("employeeCityId");
        employee_area_id = (String) applyMap.get("employeeAreaId");
    }

    @Override
    public void setNations(String[] nations) {
        // Only the array is replaced here; the stored nation code is applied to it later, in
        // setRegions.
        this.nations = nations;
        if (networkIsConnected()) {
            presenter.loadRegions();
        } else {
            showNetworkSettingDialog();
        }
    }

    /**
     * 所得地址列表数据操作
     *
     * @param provinces
     */
    @Override
    public void setProvinces(List<Map<String, Object>> provinces) {
        this.provincesMap = provinces;
        // Home and company are matched independently, so one province can match both. For example,
        // if the third map's regionId equals address_pro_id, homeProvinceIndex becomes 2 and that
        // name plus a space is appended to the home text view.
        for (int i = 0; i < provinces.size(); i++) {
            Map<String, Object> map = provinces.get(i);
            this.provinces.add((String) map.get("regionName"));
            if (null != address_pro_id && address_pro_id.equals(map.get("regionId"))) {
                homeProvinceIndex = i;
                homeRegionTextView.append(map.get("regionName") + " ");
            }
            if (null != employee_pro_id && employee_pro_id.equals(map.get("regionId"))) {
                companyProvinceIndex = i;
                companyRegionTextView.append(map.get("regionName") + " ");
            }
        }
    }

    @NonNull
    public String address_pro_id = "";
    @NonNull
    public String address_city_id = "";
    @NonNull
    public String address_area_id = "";

    @NonNull
    public String employee_pro_id = "";
    @NonNull
    public String employee_city_id = "";
    @NonNull
    public String employee_area_id = "";

    @Override
    public void setCities(List<List<Map<String, Object>>> cities) {
        this.citiesMap = cities;
        // Each city index is stored as j, its position within its own province's list, because the
        // picker's second column is relative to the chosen province.
        for (int i = 0; i < cities.size(); i++) {
            List<Map<String, Object>> listMap = cities.get(i);
            List<String> listCity = new ArrayList<>();
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map = listMap.get(j);
                listCity.add((String) map.get("regionName"));
                if (null != address_city_id && address_city_id.equals(map.get("regionId"))) {
                    homeRegionTextView.append(map.get("regionName") + " ");
                    homeCityIndex = j;
                }
                if (null != employee_city_id && employee_city_id.equals(map.get("regionId"))) {
                    companyRegionTextView.append(map.get("regionName") + " ");
                    companyCityIndex = j;
                }
            }
            this.cities.add(listCity);
        }
    }

    @Override
    public void setRegions(List<List<List<Map<String, Object>>>> regions) {
        this.regionsMap = regions;
        // If no stored area id matches any entry, the index stays -1.
        homeRegionIndex = -1;
        companyRegionIndex = -1;
        for (int i = 0; i < regions.size(); i++) {
            List<List<Map<String, Object>>> listRegions = regions.get(i);

            List<List<String>> listStrings = new ArrayList<>();
            for (int j = 0; j < listRegions.size(); j++) {
                List<Map<String, Object>> listRegion = listRegions.get(j);

                List<String> listString = new ArrayList<>();
                for (int k = 0; k < listRegion.size(); k++) {
                    Map<String, Object> map = listRegion.get(k);
                    listString.add((String) map.get("regionName"));

                    // An empty id is skipped, so blank entries never match. The area name is
                    // appended without a trailing space, completing the "province city area" text.
                    if (!TextUtils.isEmpty(address_area_id) && !"".equals(address_area_id) && address_area_id.equals(map.get("regionId"))) {
                        homeRegionTextView.append((String) map.get("regionName"));
                        homeRegionIndex = k;
                    }
                    if (!TextUtils.isEmpty(employee_area_id) && !"".equals(employee_area_id) && employee_area_id.equals(map.get("regionId"))) {
                        companyRegionTextView.append((String) map.get("regionName"));
                        companyRegionIndex = k;
                    }
                }
                listStrings.add(listString);
            }
            this.regions.add(listStrings);
        }

        String nationStr = (String) applyMap.get("nation");
        if (nationStr != null && nationStr.length() > 0) {
            // The stored code is 1-based; for example "3" gives index 2, while "0" or a negative
            // value gives 0. Integer.parseInt throws NumberFormatException on non-numeric text.
            nationIndex = Integer.parseInt(nationStr) - 1 >= 0 ? Integer.parseInt(nationStr) - 1 : 0;
        }

        String genderStr = (String) applyMap.get("gender");
        if (genderStr != null && genderStr.length() > 0) {
            sexIndex = Integer.parseInt(genderStr) - 1 >= 0 ? Integer.parseInt(genderStr) - 1 : 0;
        }

        // countries has a single entry, so countryIndex can only change through onCountryClick.
        countryTextView.setText(countries[countryIndex]);
        nationTextView.setText(nations[nationIndex]);

        sexTextView.setText(sex[sexIndex]);
        nameEditTextField.setText((String) applyMap.get("name"));
        IDCardEditTextField.setText((String) applyMap.get("certNo"));
        emailEdit.setText((String) applyMap.get("mail"));
        homeAddressEditTextField.setText((String) applyMap.get("address"));
        companyNameEditTextField.setText((String) applyMap.get("employee"));
        companyAddressEditTextField.setText((String) applyMap.get("employeeAddress"));
        phoneEditTextField.setText((String) applyMap.get("phoneNo"));
    }

    private void onRegionPicker(TextView textView) {
        // The picker opens only after the province, city and area lists have all been filled;
        // before then a tap does nothing.
        if (provinces.isEmpty() || cities.isEmpty() || regions.isEmpty()) {
            return;
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1Index, int option2Index, int option3Index, View v) {
                // Comparing the view reference decides whether the home or the company set of
                // indices and ids is updated.
                if (textView == homeRegionTextView) {
                    homeProvinceIndex = option1Index;
                    homeCityIndex = option2Index;
                    homeRegionIndex = option3Index;
                } else if (textView == companyRegionTextView) {
                    companyProvinceIndex = option1Index;
                    companyCityIndex = option2Index;
                    companyRegionIndex = option3Index;
                }

                String province = "";
                String city = "";
                String region = "";

                // Each id is read through the indices set just above, which equal the option
                // indices, so the id always comes from the same entry as the displayed name.
                if (provinces.size( ) > option1Index) {
                    province = provinces.get(option1Index);
                    if (textView == homeRegionTextView) {
                        address_pro_id = (String) (provincesMap.get(homeProvinceIndex)).get("regionId");
                    } else if (textView == companyRegionTextView) {
                        employee_pro_id = (String) (provincesMap.get(companyProvinceIndex)).get("regionId");
                    }
                }
                if (cities.size( ) > option1Index && cities.get(option1Index).size( ) > option2Index) {
                    city = cities.get(option1Index).get(option2Index);
                    if (textView == homeRegionTextView) {
                        address_city_id = (String) (citiesMap.get(homeProvinceIndex).get(homeCityIndex)).get("regionId");
                    } else if (textView == companyRegionTextView) {
                        employee_city_id = (String) (citiesMap.get(companyProvinceIndex).get(companyCityIndex)).get("regionId");
                    }
                }
                // A city with no areas leaves region empty and clears the stored area id, so no
                // stale area is submitted.
                if (regions.size( ) > option1Index && regions.get(option1Index).size( ) > option2Index
                        && regions.get(option1Index).get(option2Index).size( ) > 0) {
                    region = regions.get(option1Index).get(option2Index).get(option3Index);
                    if (textView == homeRegionTextView) {
                        address_area_id = (String) (regionsMap.get(homeProvinceIndex).get(homeCityIndex).get(homeRegionIndex)).get("regionId");
                    } else if (textView == companyRegionTextView) {
                        employee_area_id = (String) (regionsMap.get(companyProvinceIndex).get(companyCityIndex).get(companyRegionIndex)).get("regionId");
                    }
                } else {
                    if (textView == homeRegionTextView) {
                        address_area_id = "";
                    } else if (textView == companyRegionTextView) {
                        employee_area_id = "";
                    }
                }

                // For example, province "P", city "C" and area "R" give "P C R". When there is no
                // area, the text ends with a space.
                textView.setText(province + " " + city + " " + region);
            }
        });
        builder.setTitleText(getString(R.string.region_hint));
        builder.setTitleColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
        builder.setSubmitColor(ContextCompat.getColor(this, R.color.colorBlue));
        builder.setCancelColor(ContextCompat.getColor(this, R.color.colorRed));
        builder.isDialog(true);

        OptionsPickerView<String> optionsPickerView = new OptionsPickerView<>(builder);
        // The current indices become the initial selection, so reopening the picker shows the last
        // choice or the loaded application's location.
        optionsPickerView.setPicker(provinces, cities, regions);
        if (textView == homeRegionTextView) {
            optionsPickerView.setSelectOptions(homeProvinceIndex, homeCityIndex, homeRegionIndex);
        } else if (textView == companyRegionTextView) {
            optionsPickerView.setSelectOptions(companyProvinceIndex, companyCityIndex, companyRegionIndex);
        }

        optionsPickerView.show();
    }


    @OnClick(R.id.country_linear_layout)
    public void onCountryClick() {
        // Picking an entry stores its index, shows its name and closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.country_hint)
                .setSingleChoiceItems(countries, countryIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        countryIndex = which;
                        countryTextView.setText(countries[which]);
                        dialogInterface.dismiss( );
                    }
                })
                .create().show( );
    }

    @OnClick(R.id.nation_linear_layout)
    public void onNationClick() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.nation_hint)
                .setSingleChoiceItems(nations, nationIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        nationIndex = which;
                        nationTextView.setText(nations[which]);
                        dialogInterface.dismiss( );
                    }
                })
                .create().show( );
    }

    @OnClick(R.id.sex_linear_layout)
    public void onSexClick() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.sex_hint)
                .setSingleChoiceItems(sex, sexIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        sexIndex = which;
                        sexTextView.setText(sex[which]);
                        dialogInterface.dismiss( );
                    }
                })
                .create().show( );
    }

    @OnClick(R.id.home_region_text_view)
    public void onHomeRegionClick() {
        onRegionPicker(homeRegionTextView);
    }

    @OnClick(R.id.company_region_text_view)
    public void onCompanyRegionClick() {
        onRegionPicker(companyRegionTextView);
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        // Validation runs the annotated rules in @Order sequence; nothing is sent unless
        // onValidationSucceeded is called.
        validator.validate( );
    }

    @OnClick(R.id.delete_button)
    public void onDeleteClick() {
        if (networkIsConnected()) {
            if (applyMap == null) {
                // Nothing was loaded while offline: the application is loaded first, then it can be deleted.
                presenter.requestQueryApply();
            } else {
                // applyMap has been set by showQueryApplyInfo; it supplies the id of the stored application.
                presenter.deleteApplyRegister((String) applyMap.get("id"));
            }
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void onValidationSucceeded() {
        String name = nameEditTextField.getText( ).trim();
        String IDCard = IDCardEditTextField.getText( ).trim();
        // Sex, nation and country are sent as 1-based codes; for example, the second sex entry is
        // sent as "2". The birthday value is passed through unchanged from the loaded map.
        String sex = String.valueOf(sexIndex + 1);
        String birthday = (String) applyMap.get("birthday");
        String nation = String.valueOf(nationIndex + 1);
        String country = String.valueOf(countryIndex + 1);
        String homeAddress = homeAddressEditTextField.getText( ).trim();
        String companyName = companyNameEditTextField.getText( ).trim();
        String companyAddress = companyAddressEditTextField.getText().trim();
        String email = emailEdit.getText( ).trim();
        String phoneNo = phoneEditTextField.getText( ).trim();

        String homeTextRegion = homeRegionTextView.getText().toString().trim();
        // The region text is put in front of the address unless the address already contains it.
        // For example, region "A B C" and address "Street 5" give "A B C Street 5". An empty
        // region text never adds a prefix, because indexOf("") returns 0.
        if (homeAddress.indexOf(homeTextRegion) < 0) {
            homeAddress = homeTextRegion + " " + homeAddress;
        }
        String companyTextRegion = companyRegionTextView.getText().toString().trim();
        if (companyAddress.indexOf(companyTextRegion) < 0) {
            companyAddress = companyTextRegion + " " + companyAddress;
        }

        // All region ids are sent as the last picker or match left them, alongside the typed
        // fields.
        if (networkIsConnected()) {
            presenter.requestUpdateApply(name, IDCard, sex, birthday, nation,
                    homeAddress, companyName, companyAddress, address_pro_id, address_city_id, address_area_id, employee_pro_id,
                    employee_city_id, employee_area_id, email, phoneNo, country);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showUpdateApplySuccess() {
        // The screen closes after a success toast, so the form is not kept around with stale data.
        showToast(R.string.apply_register_tips);
        finish();
    }

    @Override
    public void showDeleteApplySuccess() {
        showToast(R.string.delete_apply_register_success);
        finish();
    }

}
