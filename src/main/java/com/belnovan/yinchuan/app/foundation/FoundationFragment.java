/*
 * Base fragment that carries out the FoundationView contract by passing each call to its host
 * activity, which must be a FoundationActivity. Calls that touch dialogs or text toasts go through
 * runOnUiThread, which quietly drops the work once the fragment is detached. Validation is wired
 * to this fragment the same way FoundationActivity wires it, and it reports the first failed rule.
 */
package com.belnovan.yinchuan.app.foundation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.belnovan.yinchuan.app.widget.EditTextField;
import com.belnovan.yinchuan.app.widget.EditTextFieldDataAdapter;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public abstract class FoundationFragment extends Fragment implements FoundationView, Validator.ValidationListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The cast requires the host to be a FoundationActivity. It yields null when the fragment is
     * detached, so the direct delegations below need the fragment attached.
     */
    private FoundationActivity getFoundationActivity() {
        return (FoundationActivity) getActivity();
    }

    /**
     * Validates the fields annotated in this fragment rather than in the activity, and the result
     * comes back to this fragment's listener methods.
     */
    public Validator registerValidator() {
        Validator validator = new Validator(this);
        validator.setValidationListener(this);
        validator.registerAdapter(EditTextField.class, new EditTextFieldDataAdapter());
        return validator;
    }

    @Override
    public boolean networkIsConnected() {
        return getFoundationActivity().networkIsConnected();
    }

    @Override
    public void showToast(int resId) {
        getFoundationActivity().showToast(resId);
    }

    /**
     * Runs the work on the host's UI thread. Network answers may come after the fragment has left
     * its activity; then there is nothing to show them on, and the work is dropped.
     */
    public void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public void showToast(final CharSequence text) {
        // Wrapping the call means a message that arrives after detaching is dropped instead of
        // reaching a missing activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getFoundationActivity().showToast(text);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getFoundationActivity().showLoadingDialog();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getFoundationActivity().hideLoadingDialog();
            }
        });
    }

    @Override
    public void showNetworkSettingDialog() {
        getFoundationActivity().showNetworkSettingDialog();
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Same rule as the activity: one toast, built from the first rule of the first error, with
        // the fragment's context resolving the message.
        if (errors.size() > 0) {
            ValidationError validationError = errors.get(0);
            List<Rule> failedRules = validationError.getFailedRules();
            if (failedRules.size() > 0) {
                Rule rule = failedRules.get(0);
                showToast(rule.getMessage(getContext()));
            }
        }
    }

    @Override
    public void showLoginView() {
        // Login may be triggered by a late response, so a detached fragment does nothing.
        if (getActivity() == null) return;
        getFoundationActivity().showLoginView();
    }
}
