/*
 * Final step of the registration form. The submit button follows the agreement check box: it is
 * enabled with white text when the box is checked, and disabled with secondary-colored text when
 * it is not. A click on the button is passed to the hosting activity's onSubmitClick.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationFragment;

public class ApplyRegisterStep3Fragment extends FoundationFragment {
    @BindView(R.id.submit_button)
    Button submitButton;

    public final static int APPLY_REGISTER_STEP_3 = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_register_step_3, container, false);
        // Binding must follow inflation, because it looks up the submit button and the check box
        // inside the returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnCheckedChanged(R.id.agree_apply_register_check_box)
    public void onAgreeApplyRegisterCheckedChanged(boolean isChecked) {
        // Ticking or clearing the box switches both the enabled state and the text color, so a
        // disabled button also looks disabled.
        submitButton.setEnabled(isChecked);
        if (isChecked) {
            submitButton.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            submitButton.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
    }

    /**
     * The cast means this fragment only works when hosted by ApplyRegisterActivity.
     */
    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        ((ApplyRegisterActivity)getActivity()).onSubmitClick();
    }
}
