// Stand-in for the outside library class com.sap.cloud.mobile.fiori.listControls.FastFilterOption: one option
// of a fast filter bar: the label shown on its chip, a feedback label the app reads back, and whether the chip
// leaves the bar once it is unchecked.
package com.sap.cloud.mobile.fiori.listControls;

public class FastFilterOption {

    private final String mFastFilterLabel;
    private final String mFeedbackLabel;
    private final boolean mShowFeedback;
    private final Boolean mRemoveOnUncheck;

    public FastFilterOption(String fastFilterLabel, String feedbackLabel, boolean showFeedback, Boolean removeOnUncheck) {
        mFastFilterLabel = fastFilterLabel;
        mFeedbackLabel = feedbackLabel;
        mShowFeedback = showFeedback;
        mRemoveOnUncheck = removeOnUncheck;
    }

    public String getFastFilterLabel() {
        return mFastFilterLabel;
    }

    public String getFeedbackLabel() {
        return mFeedbackLabel;
    }

    /** True for an option that stays in the bar only while it is selected. */
    public boolean removeOnUncheck() {
        return mRemoveOnUncheck != null && mRemoveOnUncheck;
    }
}
