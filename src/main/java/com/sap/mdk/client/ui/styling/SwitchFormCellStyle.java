/*
 * Adds to the saved form cell style a SwitchStyle built from the switch, which can be passed to
 * StylingHelper's SwitchCompat overload. It stays null when no switch is given, and a later call
 * with null keeps the previous snapshot.
 */
package com.sap.mdk.client.ui.styling;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.materialswitch.MaterialSwitch;

public class SwitchFormCellStyle extends FormCellStyle {
  protected SwitchStyle _switchStyle = null;
  public SwitchFormCellStyle(View root, TextView keyView, TextView valueView, MaterialSwitch switchButton) {
    super(root, keyView, valueView);
    saveSwitchStyle(switchButton);
  }

  public SwitchStyle getSwitchStyle() {
    return _switchStyle;
  }

  public void saveSwitchStyle(@Nullable MaterialSwitch switchButton) {
    if(switchButton != null) {
      _switchStyle = new SwitchStyle(switchButton);
    }
  }
}
