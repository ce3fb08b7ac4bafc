/*
 * Runs a three-step registration wizard in which each step is a fragment in one container, with a
 * StepsView showing progress. showNextStep moves forward by hiding the previous fragment and
 * adding or re-showing the next one. onBackPressed moves backward by swapping visibility the other
 * way. Both keep the step field and the StepsView in line. On re-creation, restored takes back the
 * fragments the manager kept and treats the visible one as the current step. onSubmitClick reads
 * the fields of the first two step fragments and passes them to the injected presenter, whose
 * success callback shows a toast and closes the screen.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;

import io.canner.stepsview.StepsView;

import javax.inject.Inject;

public class ApplyRegisterActivity extends FoundationActivity implements ApplyRegisterContact.View {
    @BindView(R.id.steps_view)
    StepsView stepsView;

    ApplyRegisterStep1Fragment applyRegisterStep1Fragment;
    ApplyRegisterStep2Fragment applyRegisterStep2Fragment;
    ApplyRegisterStep3Fragment applyRegisterStep3Fragment;
    private FragmentTransaction fragmentTransaction;

    /**
     * Holds the current step constant and is the position drawn in the StepsView; it starts at 0,
     * which is step 1.
     */
    private int step;
    @Inject
    ApplyRegisterPresenter applyRegisterPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_register);

        ButterKnife.bind(this);

        // The module builds the presenter with this activity as its view, so injection must happen
        // before any submit.
        DaggerApplyRegisterComponent.builder().applyRegisterModule(new ApplyRegisterModule(this))
                .build()
                .inject(this);

        // After re-creation the fragment manager has restored the added steps; the shown one stays current.
        applyRegisterStep1Fragment = restored(ApplyRegisterStep1Fragment.APPLY_REGISTER_STEP_1, new ApplyRegisterStep1Fragment());
        applyRegisterStep2Fragment = restored(ApplyRegisterStep2Fragment.APPLY_REGISTER_STEP_2, new ApplyRegisterStep2Fragment());
        applyRegisterStep3Fragment = restored(ApplyRegisterStep3Fragment.APPLY_REGISTER_STEP_3, new ApplyRegisterStep3Fragment());
        // On a fresh start the container is empty, so step 1 is added. Otherwise the fragments are
        // already attached and only the StepsView needs the recovered step.
        if (savedInstanceState == null) {
            showNextStep(ApplyRegisterStep1Fragment.APPLY_REGISTER_STEP_1);
        } else {
            stepsView.setCompletedPosition(step).drawView();
        }
    }

    /**
     * Looks a fragment up by the step number as text and returns it, or returns the fresh instance
     * when none exists. For step 1, constant 0 gives tag "0", as used in showNextStep. A restored
     * fragment that is not hidden sets the current step, so when called in step order the last
     * visible fragment wins.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(int step, T fragment) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(step));
        if (restored != null && !restored.isHidden()) {
            this.step = step;
        }
        return restored != null ? (T) restored : fragment;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    public void showNextStep(int step) {
        this.step = step;
        stepsView.setCompletedPosition(step).drawView();
        // Each call needs a new transaction, because a committed transaction cannot be reused.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (step == ApplyRegisterStep1Fragment.APPLY_REGISTER_STEP_1) {
            fragmentTransaction.add(R.id.fragment_container, applyRegisterStep1Fragment, "0");
        } else if (step == ApplyRegisterStep2Fragment.APPLY_REGISTER_STEP_2) {
            fragmentTransaction.hide(applyRegisterStep1Fragment);
            // After going back from step 2 this fragment is still added, only hidden, so it is
            // shown again rather than added a second time.
            if (applyRegisterStep2Fragment.isAdded()) {
                fragmentTransaction.show(applyRegisterStep2Fragment);
            } else {
                fragmentTransaction.add(R.id.fragment_container, applyRegisterStep2Fragment, "1");
            }
        } else if (step == ApplyRegisterStep3Fragment.APPLY_REGISTER_STEP_3) {
            fragmentTransaction.hide(applyRegisterStep2Fragment);
            if (applyRegisterStep3Fragment.isAdded()) {
                fragmentTransaction.show(applyRegisterStep3Fragment);
            } else {
                fragmentTransaction.add(R.id.fragment_container, applyRegisterStep3Fragment, "2");
            }
        }
        fragmentTransaction.commit();
    }

    public void onSubmitClick() {
        String name = applyRegisterStep1Fragment.nameEditTextField.getText().trim();
        // Upper-casing turns a trailing check letter x into X.
        String IDCard = applyRegisterStep1Fragment.IDCardEditTextField.getText().trim().toUpperCase();
        String country = applyRegisterStep2Fragment.countryTextView.getText().toString().trim();
        // Picker indexes start at zero while the codes sent start at one, so index 0 becomes "1".
        String nation = String.valueOf(applyRegisterStep2Fragment.nationIndex + 1);
        String sex = String.valueOf(applyRegisterStep2Fragment.sexIndex + 1);
        String homeRegion = applyRegisterStep2Fragment.homeRegionTextView.getText().toString().trim();
        String homeAddress = applyRegisterStep2Fragment.homeAddressEditTextField.getText().trim();
        String companyName = applyRegisterStep2Fragment.companyNameEditTextField.getText().trim();
        String companyRegion = applyRegisterStep2Fragment.companyRegionTextView.getText().toString().trim();
        String companyAddress = applyRegisterStep2Fragment.companyAddressEditTextField.getText().trim();
        String captcha = applyRegisterStep2Fragment.verificationCodeEditTextField.getText().trim();
        String phoneNo = applyRegisterStep2Fragment.phoneEditTextField.getText().trim();
        String address_pro_id = applyRegisterStep2Fragment.address_pro_id;//家庭地址   -省会ID
        String address_city_id = applyRegisterStep2Fragment.address_city_id;//家庭地址  - 市 ID
        String address_area_id = applyRegisterStep2Fragment.address_area_id;//家庭地址 - 区id
        String employee_pro_id = applyRegisterStep2Fragment.employee_pro_id;//工作地址 - 省 id
        String employee_city_id = applyRegisterStep2Fragment.employee_city_id;//工作地址 - 市 id
        String employee_area_id = applyRegisterStep2Fragment.employee_area_id;//工作地址 - 区 id
        String email= applyRegisterStep2Fragment.emailEdit.getText().trim();
        // Without a connection nothing is sent, and the user is offered the network settings
        // instead.
        if (networkIsConnected()) {
            // Region and street text are joined with one space, so region "A B" and address "C"
            // give "A B C".
            applyRegisterPresenter.applyRegister(name, IDCard, country, nation, sex
                    , homeRegion + " " + homeAddress, companyName, companyRegion + " " + companyAddress, phoneNo
                    , captcha, address_pro_id, address_city_id, address_area_id, employee_pro_id, employee_city_id
                    , employee_area_id,email);
        } else {
            showNetworkSettingDialog();
        }
    }

    @Override
    public void showApplyRegisterSuccess() {
        showToast(R.string.apply_register_tips);
        finish();
    }

    /**
     * Back navigation is handled here rather than through the fragment back stack: step 3 returns
     * to step 2, step 2 returns to step 1, and any other step closes the activity. The StepsView
     * redraw and the commit run in every branch, including the closing one.
     */
    @Override
    public void onBackPressed() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (step == ApplyRegisterStep3Fragment.APPLY_REGISTER_STEP_3) {
            fragmentTransaction.hide(applyRegisterStep3Fragment);
            fragmentTransaction.show(applyRegisterStep2Fragment);
            step = ApplyRegisterStep2Fragment.APPLY_REGISTER_STEP_2;
        } else if (step == ApplyRegisterStep2Fragment.APPLY_REGISTER_STEP_2) {
            fragmentTransaction.hide(applyRegisterStep2Fragment);
            fragmentTransaction.show(applyRegisterStep1Fragment);
            step = ApplyRegisterStep1Fragment.APPLY_REGISTER_STEP_1;
        } else {
            finish();
        }
        stepsView.setCompletedPosition(step).drawView();
        fragmentTransaction.commit();
    }
}
