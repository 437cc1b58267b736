// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.common.FioriItemClickListener: told
// when an item of a list-like library view is tapped or long-pressed.
package com.sap.cloud.mobile.fiori.common;

import android.view.View;

public interface FioriItemClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
