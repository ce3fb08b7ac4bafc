/*
 * Lets the Saripaar validation library read an EditTextField's current text as the String that its
 * rules check.
 */
package com.belnovan.yinchuan.app.widget;

import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;
import com.mobsandgeeks.saripaar.exception.ConversionException;

public class EditTextFieldDataAdapter implements ViewDataAdapter<EditTextField, String>
{
    @Override
    public String getData(EditTextField view) throws ConversionException
    {
        return view.getText();
    }
}
