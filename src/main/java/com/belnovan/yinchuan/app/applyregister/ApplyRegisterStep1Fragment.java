/*
 * First wizard step: collects name and ID number, checks them with Saripaar annotations when Next
 * is tapped, and on success asks the hosting ApplyRegisterActivity to show step 2. The activity
 * later reads both fields directly when submitting.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationFragment;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class ApplyRegisterStep1Fragment extends FoundationFragment {
    /**
     * Also used as the StepsView position and, as text, as the fragment tag "0".
     */
    public static final int APPLY_REGISTER_STEP_1 = 0;

    Validator validator;
    @NotEmpty(messageResId = R.string.name_is_required)
    @Order(0)
    @BindView(R.id.name_edit_text_field)
    EditTextField nameEditTextField;
    @NotEmpty(messageResId = R.string.id_card_is_required)
    @Pattern(regex = "^\\d{17}(x|X|\\d)$", messageResId = R.string.id_card_is_invalid)
    @Order(1)
    @BindView(R.id.id_card_edit_text_field)
    EditTextField IDCardEditTextField;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apply_register_step_1, container, false);
        ButterKnife.bind(this, rootView);

        // Built after binding so that the annotated fields hold views when validation runs.
        validator = registerValidator();
        return rootView;
    }

    @OnClick(R.id.next_step)
    public void onNextStepClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        ((ApplyRegisterActivity) getActivity()).showNextStep(ApplyRegisterStep2Fragment.APPLY_REGISTER_STEP_2);
    }
}
