// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.formcell.InlineValidation: a cell that shows a validation message.
package com.sap.cloud.mobile.fiori.formcell;

import android.widget.TextView;

public interface InlineValidation {
    CharSequence getError();

    void setError(CharSequence error);

    void setErrorTextAppearance(int resId);

    boolean isErrorEnabled();

    void setErrorEnabled(boolean enabled);

    TextView getErrorView();
}
