package com.sap.mdk.client.ui.fiori.sections.models;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.common.TextUtil;

/**
 * A fiori item can have an accessory on the rightmost part of the cell.
 * This is an image that can provide information about a link, action, or state.
 */
public class AccessoryType {

    String _type;

    /**
     * getDrawable and isApplicable compare against lower camel case names, so this conversion must
     * produce those exact spellings.
     */
    public AccessoryType(String type) {
        // Converting to lower camel case to keep the type consistent.
        _type = TextUtil.toLowerCamelCase(type);
    }

    public String getType() {
        return _type;
    }

    /**
     * Returns null for disclosureIndicator, none and any unlisted type, so callers must handle a
     * null drawable.
     */
    public Drawable getDrawable(Context context) {
        // Returns the corresponding drawable for the possible types that return a drawable.
        switch (_type) {
            case "checkmark":
                return ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp);
            case "detailButton":
            case "detailDisclosureButton":
                return ContextCompat.getDrawable(context, R.drawable.ic_info_outline_blue_24dp);
            case "inProgress":
                // The progress drawable is started before it is returned, so it animates as soon
                // as it is shown.
                Drawable inProgress = ContextCompat.getDrawable(context, com.sap.cloud.mobile.flowv2.R.drawable.progress_indeterminate_anim_circular_material);
                if (inProgress instanceof Animatable) {
                    ((Animatable) inProgress).start();
                }
                return inProgress;
            case "open":
                return ContextCompat.getDrawable(context, R.drawable.ic_open_in_new_24dp);
            case "toDownload":
                return ContextCompat.getDrawable(context, R.drawable.ic_cloud_download_24dp);
            case "disclosureIndicator":
            case "none":
                return null;
        }
        return null;
    }

    /**
     * Only none and disclosureIndicator are excluded, so an unlisted type counts as applicable
     * even though getDrawable returns null for it.
     */
    public boolean isApplicable() {
        return _type != null && _type.equals("none") == false && _type.equals("disclosureIndicator") == false;
    }
}
