/*
 * Fills a section's footer area from a footer model and keeps the separator above it in step.
 * configureFooter finds or inflates the footer container and builds a caption and an optional
 * attribute label for the chosen style. It then replaces the container's children with them,
 * styles them, and sets the separator's visibility. Across calls the object keeps the largest
 * footer line height it has seen and, once test mode is switched on, a list of every text view it
 * added.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.models.FooterModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.List;

public class SectionFooter {

    /**
     * Largest line height of any footer text added by this instance; it only grows and is never
     * reset.
     */
    private int _footerTextHeight = 0;
    /**
     * Filled only in test mode and never cleared, so repeated configureFooter calls keep appending
     * views.
     */
    private List<View> _footerViewArray = new ArrayList<>();
    private Boolean _isInTestMode = false;

    public List<View> getFooterViewArray() {
        return _footerViewArray;
    }

    /**
     * Switches on the recording of added footer views into the footer view array; nothing here
     * switches it off again.
     */
    public void isInTestMode() {
        _isInTestMode = true;
    }

    public int getFooterTextHeight() {
        return _footerTextHeight;
    }

    public void configureFooter(View sectionView, FooterModel footerModel) {

        if (footerModel == null || sectionView == null) {
            return;
        }

        // A footer that is not in use hides both the footer layout and its separator and skips all
        // other work.
        if (!footerModel.usesFooter()) {
            hideAllFooters(sectionView);
            return;
        }

        ViewGroup footerLayout;
        ViewStub footerStub = sectionView.findViewById(R.id.footer_stub);

        // An inflated ViewStub is replaced in the view hierarchy, so later calls on the same
        // section find no stub and look up the footer layout by id instead.
        if (footerStub == null) {
            footerLayout = sectionView.findViewById(R.id.section_footer_layout);
        } else {
            footerStub.setLayoutResource(R.layout.section_footer_layout);
            footerLayout = (ViewGroup)footerStub.inflate();
        }
        TextView title = null;
        TextView attributeLabel = null;

        LayoutInflater layoutInflater = LayoutInflater.from(sectionView.getContext());

        // Every style other than attribute and help, including title, takes the default branch;
        // help is still matched even though its case follows default.
        switch(footerModel.footerStyle()) {
            case "attribute":
                if (!TextUtils.isEmpty(footerModel.footerTitle())) {
                    title = (TextView)layoutInflater.inflate(R.layout.section_footer_attribute, null);
                    title.setText(footerModel.footerTitle());
                    // The attribute style pairs the title with a parenthesized label, such as
                    // "Items" and "(12)". The title's end padding is zeroed and the label's start
                    // padding halved, so the two read as one phrase.
                    title.setPaddingRelative(title.getPaddingStart(), title.getPaddingTop(), 0, title.getPaddingBottom());
                }
                if (!TextUtils.isEmpty(footerModel.footerAttributeLabel())) {
                    attributeLabel = (TextView)layoutInflater.inflate(R.layout.section_footer_attribute, null);
                    attributeLabel.setText("(" + footerModel.footerAttributeLabel() + ")");
                    attributeLabel.setPaddingRelative(attributeLabel.getPaddingStart() / 2, attributeLabel.getPaddingTop(), attributeLabel.getPaddingEnd(), attributeLabel.getPaddingBottom());
                }
                if (footerLayout != null) {
                    // The model's callback is fetched when the footer is clicked, not when the
                    // listener is attached.
                    footerLayout.setOnClickListener(view -> {
                        footerModel.getCallback().footerPressed();
                    });
                }

                break;
            case "title":
            default:
                if (!TextUtils.isEmpty(footerModel.footerTitle())) {
                    title = (TextView)layoutInflater.inflate(R.layout.section_footer_title, null);
                    title.setText(footerModel.footerTitle());
                }
                if (footerLayout != null) {
                    footerLayout.setOnClickListener(view -> {
                        footerModel.getCallback().footerPressed();
                    });
                }
                break;
            case "help":
                if (!TextUtils.isEmpty(footerModel.footerTitle())) {
                    title = (TextView)layoutInflater.inflate(R.layout.section_footer_helper, null);
                    title.setText(footerModel.footerTitle());
                }
                if (footerLayout != null) {
                    ((LinearLayout)footerLayout).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    footerLayout.setOnClickListener(null);
                    footerLayout.setClickable(false);
                }
                break;
        }
        if (footerLayout != null) {
            // The content description joins the title and the label without a space, for example
            // "Items(12)"; with neither it is empty.
            String contentDesc = title == null ? "" : title.getText().toString();
            footerLayout.setContentDescription(attributeLabel != null ? contentDesc + attributeLabel.getText().toString() : contentDesc);
            StylingHelper.applyStyle(footerLayout, footerModel.getStyle("Footer"));
            if (footerLayout instanceof LinearLayout) {
                LinearLayout footerLinearLayout = (LinearLayout)footerLayout;
                // Existing children are removed so that reconfiguring the same section replaces
                // the text views instead of adding more.
                if (footerLinearLayout.getChildCount() > 0) {
                    footerLinearLayout.removeAllViews();
                }
            }
            if (title != null) {
                StylingHelper.applyStyle(title, footerModel.getStyle("Caption"));
                footerLayout.addView(title);
                _footerTextHeight = Integer.max(_footerTextHeight, title.getLineHeight());
                if (_isInTestMode) {
                    _footerViewArray.add(title);
                }
            }
            if (attributeLabel != null) {
                StylingHelper.applyStyle(attributeLabel, footerModel.getStyle("AttributeLabel"));
                footerLayout.addView(attributeLabel);
                _footerTextHeight = Integer.max(_footerTextHeight, attributeLabel.getLineHeight());
                if (_isInTestMode) {
                    _footerViewArray.add(attributeLabel);
                }
            }
            // The layout is shown even when neither text view was created.
            footerLayout.setVisibility(View.VISIBLE);
        }
        configureFooterSeparator(sectionView, footerModel);
    }


    /**
     * The separator is shown only when the model exists, asks for a separator and uses a footer; a
     * section without a separator view is left alone.
     */
    public void configureFooterSeparator(View sectionLayout, FooterModel footerModel) {
        View separatorView = sectionLayout.findViewById(R.id.separator_above_footer);

        if (separatorView != null) {
            if (footerModel != null && footerModel.footerSeparator() && footerModel.usesFooter()) {
                separatorView.setVisibility(View.VISIBLE);
            } else {
                separatorView.setVisibility(View.GONE);
            }
        }
    }

    private void hideAllFooters(View sectionLayout) {
        hideFooter(sectionLayout,R.id.section_footer_layout);
        hideFooter(sectionLayout,R.id.separator_above_footer);
    }

    private void hideFooter(View sectionLayout, int footerViewId) {
        View footerViewToHide = sectionLayout.findViewById(footerViewId);
        if (footerViewToHide != null) {
            footerViewToHide.setVisibility(View.GONE);
        }
    }
}
