/*
 * Binds SimplePropertyCollectionCellData to an MDKSimplePropertyCell as a one-line key/value row:
 * the key as headline, the value in the first status slot tinted with the theme's text color, an
 * accessory icon and a row click listener. Styles are reset to defaults on every bind, then
 * overridden by the data's JSON styles. The KeyName key styles the headline paint and the Value
 * key styles the status view, so recycled cells do not keep earlier styles.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.sap.cloud.mobile.fiori.R;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.SimplePropertyCollectionCellData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.defaultStyles.SimplePropertyCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.sections.views.MDKSimplePropertyCell;
import com.sap.mdk.client.ui.styling.StylingHelper;

import org.json.JSONObject;

/**
 * A view holder for a cell of a simple property collection section.
 */
public class SimplePropertyCellViewHolder extends BaseCellViewHolder implements ISectionCellViewHolder {
    MDKSimplePropertyCell _objectCell;
    /**
     * Shared by every instance of this class; built from the first holder that resets styles, then
     * reapplied to later ones.
     */
    static SimplePropertyCellDefaultStyle _defaultStyle;
    View.OnClickListener _clickListener;
    /**
     * Copy of the headline paint taken at construction, restored before each bind's styling.
     */
    private final TextPaint _defaultHeadlinePaint;

    /**
     * Constructor of the class taking the mandatory parameters
     *
     * @param objectCell The simple property cell view
     * @param callback   A reference to the callback object
     */
    public SimplePropertyCellViewHolder(MDKSimplePropertyCell objectCell, ISectionCallback callback) {
        super(objectCell, callback);
        this._objectCell = objectCell;
        this._defaultHeadlinePaint = new TextPaint(objectCell.getHeadlinePaint());
        if (_callback != null) {
            // Created only when a callback exists; otherwise the cell gets a null listener at bind
            // time.
            _clickListener = v -> onPressCallback(getAdapterPosition(), v);
        }

    }

    @Override
    public void configureCell(IData simplePropertyCellData) {
        SimplePropertyCollectionCellData cpData = (SimplePropertyCollectionCellData) simplePropertyCellData;
        _objectCell.setLines(1);
        _objectCell.setPreserveDetailImageSpacing(false);
        _objectCell.setHeadline(cpData.keyName());
        // The value goes into status slot 0, the same slot getStatusView reads and the Value style
        // targets.
        _objectCell.setStatus(cpData.value(), 0);
        _objectCell.setDynamicStatusWidth(true);
        if (_objectCell.getContext() != null && _objectCell.getContext().getTheme() != null) {
            TypedValue typedValue = new TypedValue();
            _objectCell.getContext().getTheme().resolveAttribute(R.attr.sap_fiori_color_t1, typedValue, true);
            int foregroundColor = _objectCell.getContext().getColor(typedValue.resourceId);
            _objectCell.setStatusColor(foregroundColor, 0);
        }
        _objectCell.setDescriptionWidthPercent(0.0f);
        // The icon is set on every bind, but its accessibility description only when the accessory
        // type is applicable.
        _objectCell.setSecondaryActionIcon(cpData.accessoryType().getDrawable(_objectCell.getContext()));
        if (cpData.accessoryType().isApplicable()) {
            _objectCell.setSecondaryActionIconDescription(cpData.accessoryType().getType());
        }
        _objectCell.setOnClickListener(_clickListener);

        configureCellStyles(cpData);

        if (!cpData.disableSelectionStyle() && this._objectCell.getContext() != null)
            _objectCell.setForeground(AppCompatResources.getDrawable(_objectCell.getContext(), R.drawable.fiori_ripple_selected));
        else
            _objectCell.setForeground(null);
    }

    private void configureCellStyles(SimplePropertyCollectionCellData cpData) {
        JSONObject styleJSON = cpData.styles();
        TextPaint textPaint = _objectCell.getHeadlinePaint();
        // Restoring the saved paint first keeps a KeyName style from earlier data from carrying
        // into this bind.
        textPaint.set(_defaultHeadlinePaint);
        configureTextPaint(textPaint, styleJSON, "KeyName");
        ///Configure status view
        configureStatusView(styleJSON, "Value");
    }

    /**
     * optString with a null fallback returns null when the key is missing, and empty styles are
     * skipped, so only a non-empty style changes the paint.
     */
    public void configureTextPaint(TextPaint paint, JSONObject styleJson, String key) {
        String style = styleJson != null ? styleJson.optString(key, null) : null;
        if (style != null && !style.isEmpty()) StylingHelper.updateTextPaint(paint, style);
    }

    public TextView getStatusView() {
        View view = _objectCell.getStatusView(0);
        return view instanceof TextView ? (TextView) view : null;
    }

    /**
     * The first call only creates the shared default style from this holder and returns without
     * applying it; every later call applies it to this holder.
     */
    private void resetStyles() {
        if (_defaultStyle == null) {
            _defaultStyle = new SimplePropertyCellDefaultStyle(this);
            return;
        }
        _defaultStyle.applyDefaultStyle(this);
    }

    /**
     * Does nothing when slot 0 is not a TextView. Otherwise defaults are reset and the Value
     * style, if present, is applied on top.
     */
    private void configureStatusView(JSONObject styleJSON, String key) {
        TextView status = this.getStatusView();
        String style = styleJSON != null ? styleJSON.optString(key, null) : null;
        if (status != null) {
            this.resetStyles();
            if (style != null) {
                StylingHelper.applyStyle(status, style);
            }
        }
    }
}
