package com.sap.mdk.client.ui.fiori.common;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animator without the cross-fade on item changes, so an updated cell does not
 * flicker; adds, removes and moves still animate.
 */
public class DefaultItemAnimatorNoChangeAnimation extends DefaultItemAnimator {
    public DefaultItemAnimatorNoChangeAnimation() {
        setSupportsChangeAnimations(false);
    }
}
