/*
 * Hosts one view that the model's callback supplies through getView(-1), placed inside a
 * placeholder layout between a section header and footer. initialize binds the model, creates the
 * header and footer helpers and finds the placeholder, and it must run before redraw, which reuses
 * the model. Each configure pass sizes the hosted view to the model's height at full width and
 * forwards clicks on it to the callback's onPress. The row, indicator and progress methods of
 * ISectionView do nothing here.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ExtensionSectionModel;

import org.json.JSONObject;

public class ExtensionSection extends LinearLayout implements ISectionView {

    ExtensionSectionModel _model;

    SectionHeader _header;
    SectionFooter _footer;

    LinearLayout _extensionPlaceholder;
    View _extensionView;
    View.OnClickListener _clickListener;

    public ExtensionSection(Context context) {
        super(context);
    }

    public ExtensionSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void configureExtensionView(View extView) {
        // Configure header and footer for the section
        configureHeaderAndFooter();
        
        // Configure new extension view
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, _model.height());
        
        // Removed extView from old parent
        if (extView != null && extView.getParent() != null && extView.getParent() instanceof ViewGroup && extView.getParent() != _extensionPlaceholder) {
            ((ViewGroup) extView.getParent()).removeView(extView);
        }

        // If this section already has a different view, replace it in the placeholder
        if(_extensionView != null && _extensionView != extView) {
            // If the callback returns a different view or null, the old one is removed, and if it
            // returns the same view it stays in place and only its layout params are refreshed.
            if (_extensionPlaceholder != null) {
                _extensionPlaceholder.removeView(_extensionView);
            }
            _setExtensionView(extView);
        } else if (_extensionView == null) {
            _setExtensionView(extView);
        }

        // Now set the right layout param for the extension view
        if(_extensionView!=null) {
            _extensionView.setLayoutParams(layoutParam);
        }
    }

    protected void configureHeaderAndFooter() {
        configureHeader();
        configureFooter();
    }

    protected void configureFooter() {
        if (_footer != null)
            _footer.configureFooter(this, _model.footerModel());
    }

    protected void configureHeader() {
        if (_header != null)
            _header.configureHeader(this, _model.headerModel());
    }

    @Override
    public void hideSeparator() {
        View separatorView = this.findViewById(R.id.separator);
        separatorView.setVisibility(View.GONE);
    }

    @Override
    public void initialize(BaseModel baseModel) {
        _model = (ExtensionSectionModel)baseModel;
        _model.setView(this);

        _header = new SectionHeader();
        _footer = new SectionFooter();

        _extensionPlaceholder = (LinearLayout) this.findViewById(R.id.extension_placeholder);
        // The callback is asked for its view with index -1, and the result goes through the same
        // path that redraw uses.
        View extView = _model.getCallback().getView(-1);
        configureExtensionView(extView);
    }

    @Override
    public void redraw(JSONObject jsonObject) {
        View extView = _model.getCallback().getView(-1);
        configureExtensionView(extView);
    }

    @Override
    public void setSelectionMode(String s) { }

    @Override
    public void reloadData(int i) { }

    @Override
    public void reloadRow(int i) { }

    @Override
    public void updateRow(int i, JSONObject jsonObject) { }

    @Override
    public void updateProgressBar() { }

    @Override
    public void refreshIndicators() { }

    // API not valid for this section type
    public void setIndicatorState(JSONObject indicator){ }

    @Override
    public void updateLayoutForConfigChange() { }

    @Override
    public void hideLazyLoadingIndicator() {
    }

    @Override
    public void destroy() {
        _model = null;
        _header = null;
        _footer = null;

        _extensionPlaceholder = null;

        if (_extensionView != null) {
            // The hosted view comes from the callback rather than from this layout, so its click
            // listener, which captures the callback, is cleared here.
            _extensionView.setOnClickListener(null);
            _extensionView = null;
        }

        _clickListener = null;
    }

    private void _setExtensionView(View view) {
        _extensionView = view;
        if(_extensionPlaceholder != null && _extensionView != null)  {
            _extensionPlaceholder.addView(_extensionView);
            // We use the _extensionPlaceHolder to work out the real index of _extensionView
            // and fire the click event accordingly.
            ISectionCallback _sectionCallback = _model.getCallback();
            if (_sectionCallback != null) {
                // The index is read right after addView, so it is the position of the new child,
                // for example 0 in an empty placeholder, and it stays fixed in the listener from
                // then on.
                int callbackIndex = _extensionPlaceholder.indexOfChild(_extensionView);
                _clickListener = (View v) -> _sectionCallback.onPress(callbackIndex, v);
                _extensionView.setOnClickListener(_clickListener);
            }
        }
    }

}
