package com.sap.mdk.client.ui.fiori.sections.defaultStyles;

import com.google.android.material.button.MaterialButton;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ButtonCellViewHolder;
import com.sap.mdk.client.ui.styling.ButtonStyle;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Setter for display property of the widgets in button cell.
 * Initializes viewStyle & buttonStyle & saves the default setting in it.
 * It will be used to restore those properties for reusable property in ButtonCellViewHolder during binding.
 */
public class ButtonCellDefaultStyle {

    protected ViewStyle _viewStyle;
    protected ButtonStyle _buttonStyle;

    /**
     * Snapshots the button's view style and button style as they are now, so applyDefaultStyle can
     * later write them back onto a reused holder's button.
     */
    public ButtonCellDefaultStyle(ButtonCellViewHolder viewHolder) {
        MaterialButton button = viewHolder.getButton();
        _viewStyle = new ViewStyle(button);
        _buttonStyle = new ButtonStyle(button);
    }

    /**
     * Writes the view style first and then the button style.
     */
    public void applyDefaultStyle(ButtonCellViewHolder viewHolder) {
        MaterialButton button = viewHolder.getButton();
        StylingHelper.applyStyle(button, this._viewStyle);
        StylingHelper.applyStyle(button, this._buttonStyle);
    }

}
