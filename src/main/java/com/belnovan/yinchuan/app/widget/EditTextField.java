/*
 * Builds a form field from a label, an edit box, a divider and an optional action icon, merged
 * into this LinearLayout and configured once from XML attributes in the constructor. An actionType
 * of 1 makes the icon a clear button. The TextWatcher callbacks show that button only while text
 * exists, and a tap empties the box. Any other nonzero actionType makes the icon a show/hide
 * toggle, where isEyeOpened picks both the drawable and the text transformation. actionTheme picks
 * light or dark drawables. setEnabled keeps the inner EditText in step with the layout.
 */
package com.belnovan.yinchuan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovan.yinchuan.app.R;

public class EditTextField extends LinearLayout implements TextWatcher, View.OnClickListener {
    /**
     * These views are injected by ButterKnife.bind, which must run after the inflate so the ids
     * exist; until then they are null.
     */
    @BindView(R.id.line_view)   View lineView;
    @BindView(R.id.container)   LinearLayout container;
    @BindView(R.id.text_view)   TextView textView;
    @BindView(R.id.edit_text)   EditText editText;
    @BindView(R.id.image_view)  ImageView imageView;

    /**
     * 0 leaves the icon unconfigured, 1 means clear, and any other value means toggle.
     */
    private int actionType;
    private int actionTheme;
    /**
     * true pairs with the open-eye drawable and with PasswordTransformationMethod in onClick.
     */
    private boolean isEyeOpened = true;

    public EditTextField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the merged views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.merge_edit_text_field, this, true);
        ButterKnife.bind(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTextField);
        if (array != null) {

            int labelFormat = array.getInt(R.styleable.EditTextField_labelFormat, 0);
            // Format 1 adds top and bottom margins of 40, which setMargins reads as pixels. It
            // hides the divider with INVISIBLE, so the divider still takes up space.
            if (labelFormat == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(0, 40, 0, 40);
                container.setLayoutParams(layoutParams);
                lineView.setVisibility(View.INVISIBLE);
            }

            String labelText = array.getString(R.styleable.EditTextField_labelText);
            textView.setText(labelText);

            int labelTextColor = array.getColor(R.styleable.EditTextField_labelTextColor, ContextCompat.getColor(context, R.color.colorTextPrimary));
            textView.setTextColor(labelTextColor);

            int labelTextAlignment = array.getInt(R.styleable.EditTextField_labelTextAlignment, 0);
            switch (labelTextAlignment) {
                case 0: textView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START); break;
                case 1: textView.setTextAlignment(TEXT_ALIGNMENT_CENTER); break;
                case 2: textView.setTextAlignment(TEXT_ALIGNMENT_TEXT_END); break;
                default: break;
            }

            String hintText = array.getString(R.styleable.EditTextField_hintText);
            editText.setHint(hintText);

            int hintTextColor = array.getColor(R.styleable.EditTextField_hintTextColor, ContextCompat.getColor(context, R.color.colorTextSecondary));
            editText.setHintTextColor(hintTextColor);

            String editableText = array.getString(R.styleable.EditTextField_editableText);
            editText.setText(editableText);

            int editableTextColor = array.getColor(R.styleable.EditTextField_editableTextColor, ContextCompat.getColor(context, R.color.colorTextSecondary));
            editText.setTextColor(editableTextColor);

            int editableTextAlignment = array.getInt(R.styleable.EditTextField_editableTextAlignment, 0);
            switch (editableTextAlignment) {
                case 0:
                    editText.setTextAlignment(TEXT_ALIGNMENT_TEXT_START); break;
                case 1:
                    editText.setTextAlignment(TEXT_ALIGNMENT_CENTER); break;
                case 2:
                    editText.setTextAlignment(TEXT_ALIGNMENT_TEXT_END); break;
                default:
                    break;
            }

            boolean editableState = array.getBoolean(R.styleable.EditTextField_editable, true);
            editText.setEnabled(editableState);

            // -1 means no limit. Otherwise setFilters replaces all existing filters with one
            // length filter; with 11, text pasted past 11 characters is cut.
            int maxLength = array.getInt(R.styleable.EditTextField_maxLength, -1);
            if (maxLength != -1) {
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            }

            // Values outside 0–3 leave the input type from the inflated layout; 3 gives a password
            // text field.
            int inputType = array.getInt(R.styleable.EditTextField_inputType, 0);
            switch (inputType) {
                case 0: editText.setInputType(InputType.TYPE_CLASS_TEXT); break;
                case 1: editText.setInputType(InputType.TYPE_CLASS_NUMBER); break;
                case 2: editText.setInputType(InputType.TYPE_CLASS_PHONE); break;
                case 3: editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); break;
                default: break;
            }

            actionType = array.getInt(R.styleable.EditTextField_actionType, 0);
            actionTheme = array.getInt(R.styleable.EditTextField_actionTheme, 0);

            // With actionType 0 no listener is attached and the icon keeps whatever the layout
            // gave it.
            if (actionType != 0) {
                switch (actionType) {
                    case 1:
                        // The clear icon starts hidden unless the layout gave text, and is shown or
                        // hidden by onTextChanged as text comes and goes.
                        imageView.setVisibility(editText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                        editText.addTextChangedListener(this);
                        break;
                    default:
                        break;
                }

                // Sets the first drawable before any tap, using the default isEyeOpened of true.
                updateImageViewResource();
                imageView.setOnClickListener(this);
            }

            // Recycled last, after every attribute has been read; the array must not be touched
            // afterwards.
            array.recycle();
        }

    }

    /**
     * Get the string value from EditText
     * @return  A string type object
     */
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Set the string value for EditText
     * @param text  A String represent the text that you want to set for edit text.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Get edit text widget from EditTextField
     * @return An android default EditText.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Registered only for actionType 1. s is the full text after the change, so deleting the last
     * character hides the icon.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        imageView.setVisibility((s.length() == 0) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Picks one of six drawables. For example, actionType 2, actionTheme 1 and isEyeOpened false
     * give ic_eye_close_dark. Any actionTheme other than 0 counts as dark.
     */
    private void updateImageViewResource()
    {
        if (actionType == 1) {
            imageView.setImageResource((actionTheme == 0) ? R.drawable.ic_clear_light : R.drawable.ic_clear_dark);
            return;
        }

        int resource;

        if (isEyeOpened) {
            resource = (actionTheme == 0) ? R.drawable.ic_eye_open_light : R.drawable.ic_eye_open_dark;
        } else {
            resource = (actionTheme == 0) ? R.drawable.ic_eye_close_light : R.drawable.ic_eye_close_dark;
        }

        imageView.setImageResource(resource);
    }

    /**
     * Clearing checks isEnabled() of this layout, not of the EditText. setText("") then fires
     * onTextChanged, which hides the icon. The toggle path flips the flag before redrawing, so the
     * icon and the transformation always agree.
     */
    @Override
    public void onClick(View v) {
        if (actionType == 1) {
            if (isEnabled()) {
                setText("");
            }
            return;
        }
        isEyeOpened = !isEyeOpened;
        updateImageViewResource();
        /* Update the transformation method based on the isEyeOpened value. */
        editText.setTransformationMethod(
                isEyeOpened ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance()
        );
        /* Update the text selection position for EditText. */
        editText.setSelection(editText.length());
    }

    /**
     * Needed because the constructor's editable attribute disables only the inner EditText, which
     * leaves isEnabled() true. Calling this keeps both in step, so a disabled field also ignores
     * the clear tap.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
