/*
 * Captures a view's background drawable and relative padding so they can be restored later, as
 * StylingHelper's applyStyle(View, ViewStyle) does. The no-argument constructor leaves no
 * background and zero padding.
 */
package com.sap.mdk.client.ui.styling;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewStyle {
  protected Drawable _backgroundColor = null;
  protected int _paddingStart = 0;
  protected int _paddingTop = 0;
  protected int _paddingEnd = 0;
  protected int _paddingBottom = 0;

  public ViewStyle(){}
  public ViewStyle(View view)
  {
    Drawable background = view.getBackground();
    if (background == null) {
      _backgroundColor = null;
    }else{
      _backgroundColor = background.getConstantState().newDrawable();
    }
    _paddingStart = view.getPaddingStart();
    _paddingTop = view.getPaddingTop();
    _paddingEnd = view.getPaddingEnd();
    _paddingBottom = view.getPaddingBottom();
  }

  public Drawable getBackgroundColor(){
    if (_backgroundColor != null) {
      // Each call builds a new drawable from the saved constant state, so views restored from one
      // snapshot never share a Drawable instance.
      return _backgroundColor.getConstantState().newDrawable();
    }
    else{
      return null;
    }
  }

  public int getPaddingStart(){
    return _paddingStart;
  }

  public int getPaddingTop(){
    return _paddingTop;
  }

  public int getPaddingEnd(){
    return _paddingEnd;
  }

  public int getPaddingBottom(){
    return _paddingBottom;
  }
}
