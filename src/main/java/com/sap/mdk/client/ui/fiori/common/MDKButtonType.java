package com.sap.mdk.client.ui.fiori.common;

/**
 * Button Types supported in MDK 
 */
public enum MDKButtonType {
  /**
   * Built from schema strings by MDKButtonUtil.getButtonType.
   */
  Primary,
  Secondary,
  Tertiary
}
