/*
 * Builds a section's object header from an ObjectHeaderModel. initialize binds the model, finds
 * the header and progress bar among this layout's children, and then runs configureObjectHeader.
 * That method pushes headline and description, images, two status slots, tags, labels or body and
 * footnote, an optional detail view and text colors onto the header. redraw and
 * updateLayoutForConfigChange rerun the same full pass, so the method clears statuses, tags,
 * earlier label slots and the KPI status view before refilling them. Images load asynchronously,
 * and their callbacks return early once destroy has nulled the fields they use.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.chartheader.ChartHeaderView;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.kpi.KpiView;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.data.sections.ChartContentData;
import com.sap.mdk.client.ui.data.sections.KPIItemData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.common.TagColorUtil;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectHeaderModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectHeaderSection extends LinearLayout implements ISectionView {
    /**
     * Status width in dp. LayoutUtil converts it to pixels each time a text status is set.
     */
    private static final int STATUS_WIDTH_DP = 120;
    ChartHeaderView _chartView;
    KpiView _kpiView;
    ObjectHeaderModel _model;
    ObjectHeader _objectHeader;
    ProgressBar _progressBar;
    /**
     * Both configurators are created with the view and nulled in destroy, so they are usable only
     * between construction and destroy.
     */
    KPIViewConfigurator _kpiViewConfigurator = new KPIViewConfigurator();
    ChartHeaderViewConfigurator _chartHeaderViewConfigurator = new ChartHeaderViewConfigurator();
    /**
     * Starts at -1 so the label-clearing loop does nothing on the first pass. Later it holds the
     * raw length of the last labels array, counting entries that were skipped, and the next pass
     * blanks that many label slots.
     */
    int _labelsCount = -1;
    TagColorUtil _tagColorUtil;

    /**
     * Both constructors build the TagColorUtil from the given context, because tag Color names are
     * resolved through it later.
     */
    public ObjectHeaderSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        _tagColorUtil = new TagColorUtil(context);
    }

    public ObjectHeaderSection(Context context) {
        super(context);
        _tagColorUtil = new TagColorUtil(context);
    }

    /**
     * Needs _model and _objectHeader, which initialize sets and destroy nulls. The steps run in a
     * fixed order: text and background, images, statuses, tags, labels, one detail or KPI view,
     * and finally the per-element text colors from the Styles object.
     */
    protected void configureObjectHeader() {

        // The header keeps status slots 0 and 1 between passes, so they are emptied before this
        // pass fills them again.
        _objectHeader.clearStatuses();
        // destroy switches this listener off, so each pass turns it back on.
        _objectHeader.setShouldAttachOrientationListener(true);
        // Set description and headline
        _objectHeader.setDescription(_model.description());
        _objectHeader.setHeadline(_model.headline());
        _objectHeader.setDynamicStatusWidth(true);
        _objectHeader.setHeadlineLines(3);
        JSONObject style = _model.getStyles();

        // Read before applyStyle runs. It is null when the header has no headline paint. It tints
        // placeholders for the detail, status and substatus image requests, while label icons use
        // the default icon label color instead.
        final Integer imagePlaceholderContentColor = _objectHeader.getHeadlinePaint() != null ? _objectHeader.getHeadlinePaint().getColor() : null;
        StylingHelper.applyStyle(_objectHeader, _model.getStyle("ObjectHeader"));
        // apply default background color if background color is null and we have context
        if (StylingHelper.getBackgroundColor(_model.getStyle("ObjectHeader")) == null &&
                _objectHeader.getContext() != null && !Utility.isNightMode(getContext()) &&
                _objectHeader.getContext() != null && _objectHeader.getContext().getTheme() != null) {
            // Reached only when the ObjectHeader style sets no background and the device is not in
            // night mode. The theme attribute resolves to a resource id, and that color becomes
            // the header background.
            TypedValue typedValue = new TypedValue();
            _objectHeader.getContext().getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_s1, typedValue, true);
            int color = _objectHeader.getContext().getColor(typedValue.resourceId);
            _objectHeader.setBackgroundColor(color);
        }
        // An empty detail image path hides the image view at once. Otherwise the view is shown
        // only when the bitmap arrives, with a circular or non-circular outline chosen by
        // detailImageIsCircular.
        if (!_model.detailImage().isEmpty()) {
            ImageUtil.getImageDrawableAsynch(_model.detailImage(), getContext(), true, imagePlaceholderContentColor, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(final BitmapDrawable bitmapDrawable, String... strings) {
                    // The callback may fire after destroy has nulled these fields. It then does
                    // nothing instead of touching a released header.
                    if (_objectHeader == null || _model == null) {
                        return;
                    }
                    _objectHeader.showDetailImageView();
                    _objectHeader.setDetailImage(bitmapDrawable);
                    ImageUtil.updateImageViewScaleType(_objectHeader.getDetailImageView(), _model.detailImage());
                    if (_model.detailImageIsCircular()) {
                        _objectHeader.setImageOutlineShape(1);
                    } else {
                        _objectHeader.setImageOutlineShape(2);
                    }
                }
            });
        } else {
            _objectHeader.hideDetailImageView();
        }

        // The position is lowercased, so the match ignores case. "inline" gives inline only,
        // "crosswise" gives both inline and stacked, and any other value, including an empty one,
        // gives stacked only.
        String so = _model.statusPosition().toLowerCase(Locale.getDefault());
        switch (so) {
            case "inline":
                _objectHeader.setStatusInlineLayout(true);
                _objectHeader.setStatusStackedLayout(false);

                break;
            case "crosswise":
                _objectHeader.setStatusInlineLayout(true);
                _objectHeader.setStatusStackedLayout(true);
                break;
            default:
                _objectHeader.setStatusInlineLayout(false);
                _objectHeader.setStatusStackedLayout(true);
        }

        // Slot 0. With an image, the text label and width are set now, but only when the text is
        // non-empty, and the icon is attached later with the same text. Without an image, a plain
        // text status is set and the width is applied even when the text is empty.
        if (!_model.statusImage().isEmpty()) {
            ImageUtil.getImageDrawableAsynch(_model.statusImage(), getContext(), true, imagePlaceholderContentColor, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(final BitmapDrawable bitmapDrawable, String... strings) {
                    if (_objectHeader == null || _model == null) {
                        return;
                    }
                    // setStatus with the bitmap must run first so that the leading-icon flag and
                    // the scale type apply to the image status now in slot 0.
                    _objectHeader.setStatus(bitmapDrawable, 0, _model.statusText());
                    _objectHeader.setStatusLeadingIcon(0, _model.isStatusImagePositionLeading());
                    View statusView = _objectHeader.getStatusView(0);
                    if (statusView instanceof ImageView) {
                        ImageUtil.updateImageViewScaleType((ImageView)statusView, _model.statusImage());
                    }
                }
            });
            if (!_model.statusText().isEmpty()) {
                _objectHeader.setStatusLabel(_model.statusText(), 0);
                _objectHeader.setStatusWidth(LayoutUtil.getInstance().dpToPixel(STATUS_WIDTH_DP));
            }
        } else {
            _objectHeader.setStatus(_model.statusText(), 0);
            _objectHeader.setStatusWidth(LayoutUtil.getInstance().dpToPixel(STATUS_WIDTH_DP));
        }

        // Slot 1, for the substatus, follows the same rules as slot 0 above, using the substatus
        // text, image and leading flag.
        if (!_model.subStatusImage().isEmpty()) {
            ImageUtil.getImageDrawableAsynch(_model.subStatusImage(), getContext(), true, imagePlaceholderContentColor, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(final BitmapDrawable bitmapDrawable, String... strings) {
                    if (_objectHeader == null || _model == null) {
                        return;
                    }
                    _objectHeader.setStatus(bitmapDrawable, 1, _model.subStatusText());
                    _objectHeader.setStatusLeadingIcon(1, _model.isSubstatusImagePositionLeading());
                    View statusView = _objectHeader.getStatusView(1);
                    if (statusView instanceof ImageView) {
                        ImageUtil.updateImageViewScaleType((ImageView)statusView, _model.subStatusImage());
                    }
                }
            });
            if (!_model.subStatusText().isEmpty()) {
                _objectHeader.setStatusLabel(_model.subStatusText(), 1);
                _objectHeader.setStatusWidth(LayoutUtil.getInstance().dpToPixel(STATUS_WIDTH_DP));
            }
        } else {
            _objectHeader.setStatus(_model.subStatusText(), 1);
            _objectHeader.setStatusWidth(LayoutUtil.getInstance().dpToPixel(STATUS_WIDTH_DP));
        }

        _objectHeader.setSubheadline(_model.subhead());

        // Tags from the previous pass are removed so that a shorter tags array leaves no stale
        // entries.
        _objectHeader.clearTags();
        JSONArray tags = _model.tags();
        if (tags != null && tags.length() > 0) {
            // A tag's Text may be a single string or an array of strings.
            int ix = 0;
            // ix counts tags actually placed, apart from i. Entries that are not objects, or whose
            // Text is empty, leave no gap. For example, [{"Text":""},{"Text":"A"}] puts "A" in
            // slot 0.
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tagItem = tags.optJSONObject(i);
                if (null == tagItem) {
                    continue;
                }
                JSONArray sections = tagItem.optJSONArray("Text");
                if (sections == null) {
                    String text = tagItem.optString("Text");
                    if (!text.isEmpty()) {
                        _objectHeader.setTag(text, ix);
                        // A non-empty Style decides both text and tint colors, and Color is then
                        // ignored. Either color from Style is applied only when StylingHelper
                        // returns a value for it.
                        String tagStyle = tagItem.optString("Style");
                        if (!tagStyle.isEmpty()) {
                            Integer tagColor = StylingHelper.getColor(tagStyle);
                            if (tagColor != null) {
                                _objectHeader.setTagTextColor(tagColor.intValue(), ix);
                            }
                            Integer backColor = StylingHelper.getBackgroundColor(tagStyle);
                            if (backColor != null) {
                                _objectHeader.setTagTint(backColor.intValue(), ix);
                            }
                        } else {
                            String _tagColor = tagItem.optString("Color");
                            if (!_tagColor.isEmpty()) {
                                // The Color name is resolved by TagColorUtil. A result of at least
                                // two entries supplies text color first and tint second, and
                                // anything shorter leaves the default colors.
                                ArrayList<Integer> colors = _tagColorUtil.getTagColor(_tagColor);
                                if (colors != null && colors.size() >= 2) {
                                    _objectHeader.setTagTextColor(colors.get(0).intValue(), ix);
                                    _objectHeader.setTagTint(colors.get(1).intValue(), ix);
                                }
                            }
                        }
                        ix = ix + 1;

                    }
                } else {
                    // Array entries become separate tags, but they stop once ix reaches 3, and
                    // that count includes tags placed earlier. After two single-string tags,
                    // ["x","y"] adds only "x": ix goes from 2 to 3 and the loop breaks.
                    for (int j = 0; j < sections.length(); j++) {
                        String text = sections.optString(j);
                        if (!text.isEmpty()) {
                            if (ix < 3) {
                                _objectHeader.setTag(text, ix);
                                ix = ix + 1;
                            }
                        }
                        if (ix >= 3) {
                            break;
                        }
                    }
                }

            }
        }

        // Clear the previously set label items
        for (int i = 0; i < _labelsCount; i++ ) {
            // Uses the count saved by the previous pass, so every slot that pass may have filled
            // is blanked before new labels are written.
            _objectHeader.setLabelItem("", i, 0, false);
        }

        // When labels exist they replace body and footnote. When the model has no labels array,
        // body and footnote are set instead and the label slots stay as cleared above.
        JSONArray labels = _model.labels();
        if (labels != null) {
            _labelsCount = labels.length();
            // labelIndex advances only for labels with non-empty Text, so skipped entries leave no
            // empty slot.
            int labelIndex = 0;
            for (int i = 0; i < labels.length(); i++) {
                final JSONObject iObj = labels.optJSONObject(i);
                if (null == iObj) {
                    continue;
                }
                final String text = iObj.optString("Text", "");
                final String imageSrc = iObj.optString("Image", "");

                if (!text.equals("")) {
                    if (!imageSrc.equals("")) {
                        // Only the exact string "Leading" puts the icon before the text. Anything
                        // else, or a missing key, puts it after.
                        boolean imagePosition = iObj.optString("ImagePosition").equals("Leading");
                        final boolean finalImagePosition = imagePosition;
                        // Final copies are kept because labelIndex keeps changing before the
                        // asynchronous callback runs.
                        final int finalIx = labelIndex;
                        ImageUtil.getImageDrawableAsynch(imageSrc, getContext(), true, _objectHeader.getDefaultIconLabelColor(), new ImageResponseHandlerImpl() {
                            @Override
                            public void onSuccess(final BitmapDrawable bitmapDrawable, String... strings) {
                                if (_objectHeader == null) {
                                    return;
                                }
                                // The text and icon appear together only when the image arrives.
                                // Until then, the slot stays blank from the clearing loop.
                                _objectHeader.setLabelItem(iObj.optString("Text"), finalIx, bitmapDrawable, finalImagePosition, false);
                                _objectHeader.setLabelItemIconPadding(finalIx, 4);
                            }
                        });
                    } else {
                        _objectHeader.setLabelItem(iObj.optString("Text"), labelIndex, 0, false);
                    }
                    // With a null fallback, iStyle is null only when the Style key is absent, so
                    // present styles apply text and background colors separately.
                    String iStyle = iObj.optString("Style", null);
                    if (iStyle != null) {
                        Integer textColor = StylingHelper.getColor(iStyle);
                        if (textColor != null) {
                            _objectHeader.setLabelItemTextColor(textColor.intValue(), labelIndex);
                        }
                        Integer backColor = StylingHelper.getBackgroundColor(iStyle);
                        if (backColor != null) {
                            _objectHeader.setLabelItemBackground(backColor.intValue(), labelIndex);
                        }
                    }
                    labelIndex = labelIndex + 1;
                }
            }
        } else {
            _objectHeader.setBody(_model.body());
            _objectHeader.setFootnote(_model.footnote());
        }

        // Any KPI status view from the previous pass is removed first, so at most one of the
        // branches below adds content. Their order sets the priority: a non-empty kpiview object,
        // then an analytic KPI, then a Chart, then a custom detail container.
        _objectHeader.clearKpiStatusView();
        JSONObject kpiView = _model.kpiview();
        if (kpiView != null && kpiView.length() > 0){
            // In this branch the inflated layout only serves to find the KpiView. What gets shown
            // is the separate KpiItemView built below, not detailView.
            View detailView  = View.inflate(_objectHeader.getContext(), com.sap.mdk.client.ui.R.layout.object_header_detail_kpi_view, null);
            // Get the right view for detailView
            _kpiView = detailView.findViewById(com.sap.mdk.client.ui.R.id.object_header_kpi_view);
            if (_kpiView != null) {
                int cellWidthWithMargin = Resources.getSystem().getDisplayMetrics().widthPixels;
                Resources resources = getResources();
                resources.getDimension(R.dimen.object_cell_text_key_line_2);
                resources.getDimension(R.dimen.object_cell_medium_margin);
                String leftMetric = null;
                if(kpiView.optString("LeftMetric") != null){
                    leftMetric = kpiView.optString("LeftMetric");
                }
                String leftUnit = null;
                if(kpiView.optString("LeftUnit") != null){
                    leftUnit =  kpiView.optString("LeftUnit");
                }
                String rightMetric = null;
                if(kpiView.optString("RightMetric") != null){
                    rightMetric =  kpiView.optString("RightMetric");
                }
                String rightUnit = null;
                if(kpiView.optString("RightUnit") != null){
                    rightUnit =  kpiView.optString("RightUnit");
                }
                String label = null;
                if(kpiView.optString("Label") != null){
                    label =  kpiView.optString("Label");
                }
                // A KPI item is built only when at least one of the five fields is non-empty.
                // Otherwise the header gets no KPI status view and no detail view from this
                // branch.
                if((leftMetric != null && !leftMetric.isEmpty()) ||
                        (leftUnit != null && !leftUnit.isEmpty()) ||
                        (rightMetric != null && !rightMetric.isEmpty() ) ||
                        (rightUnit != null && !rightUnit.isEmpty()) ||
                        (label != null && !label.isEmpty()) ){
                    // Statuses switch to the inline layout and any detail view is dropped, so the
                    // KPI item shows as the header's status view.
                    _objectHeader.setStatusInlineLayout(true);
                    _objectHeader.setDetailView(null);
                    JSONObject kpiViewStyles = kpiView.optJSONObject("Styles");
                    ObjectHeader.KpiItemView itemView = new ObjectHeader.KpiItemView(_objectHeader.getContext());
                    // Update the KPI item view accordingly
                    _kpiViewConfigurator.configureNewKpiItemView(itemView, kpiViewStyles, leftMetric, leftUnit,
                            rightMetric, rightUnit, label);
                    _objectHeader.setKpiStatusView(itemView);
                }
            }
        } else if (_model.analyticViewType() != null &&
                _model.analyticViewType().equals("KPI") &&
                _model.kpi() != null &&
                _model.kpi().length() != 0) {
            //Kpi chart view
            KPIItemData kpiItemData = new KPIItemData(_model.kpi());
            // When the KPI data is invalid, nothing in this branch runs and the header's current
            // detail view stays in place.
            if(_kpiViewConfigurator.isKPIItemDataValid(kpiItemData)){
                _objectHeader.setDetailView(null);
                View detailView  = View.inflate(_objectHeader.getContext(), com.sap.mdk.client.ui.R.layout.object_header_detail_kpi_view, null);
                // Get the right view for detailView
                _kpiView = detailView.findViewById(com.sap.mdk.client.ui.R.id.object_header_kpi_view);
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int wLineKpi = (int) getResources().getDimension(R.dimen.object_cell_text_key_line_2);
                int wLabelRight = (int) getResources().getDimension(R.dimen.object_cell_medium_margin);
                // Item width is the full screen width minus two fiori dimensions. For example, a
                // 1080 px screen with dimensions of 72 px and 16 px gives items 992 px.
                int itemWidth = screenWidth - wLineKpi - wLabelRight;
                final String captionKey = "KPICaption";
                String kpiTintColorStyle = _model.getStyle("KPITintColor");
                String kpiCaptionStyle = _model.getStyle(captionKey);
                if (_kpiView != null) {
                    String oBStyler = _model.getStyle("ObjectHeader");
                    // The ObjectHeader style is applied to both the KPI view and its container, so
                    // the inflated layout matches the header's styling.
                    StylingHelper.applyStyle(_kpiView, oBStyler);
                    StylingHelper.applyStyle(detailView, oBStyler);
                    _kpiViewConfigurator.configureKpiViewTextStyles(_kpiView, kpiTintColorStyle, kpiCaptionStyle);
                }
                _kpiViewConfigurator.configureKpiView(_objectHeader.getContext(), kpiItemData, _kpiView, itemWidth);
                // Click listener for the kpi view
                if (_kpiView != null && _model.analyticViewOnPress() != null) {
                    // Taps are forwarded to the model callback, and only when an analytic on-press
                    // is configured. Otherwise the view gets no listener.
                    _kpiView.setOnClickListener(v -> {
                        _model.getCallback().onAnalyticViewPress();
                    });
                }
                if (_kpiView != null) {
                    _kpiViewConfigurator.configureKpiViewTextStyles(_kpiView, kpiTintColorStyle, kpiCaptionStyle);
                }
                // The inflated container is attached only after it is fully configured. The
                // earlier setDetailView(null) removes the previous one first.
                _objectHeader.setDetailView(detailView);
            }
        } else if (_model.analyticViewType() != null &&
                _model.analyticViewType().equals("Chart") &&
                _model.chart() != null &&
                _model.chart().length() != 0) {
            //Ordinary chart view
            _objectHeader.setDetailView(null);
            // The chart branch runs only when analyticViewType is exactly "Chart" and the chart
            // object is non-empty.
            View detailView  = View.inflate(_objectHeader.getContext(), com.sap.mdk.client.ui.R.layout.object_header_detail_chart_view, null);
            // Get the right view for detailView
            _chartView = detailView.findViewById(com.sap.mdk.client.ui.R.id.object_header_chart_view);
            // The Styles entry "Title" colors the chart labels. It is skipped when the entry is
            // empty or there is no Styles object.
            if(style != null) {
                final String chartLabelColorStyleKey = "Title";
                String chartLabelStyle = style.optString(chartLabelColorStyleKey, "");
                if (!chartLabelStyle.isEmpty()) {
                    _chartView.setChartLabelColor(StylingHelper.getColor(chartLabelStyle));
                }
            }
            // Outside tablet landscape, the chart container fills its parent. In tablet landscape
            // it keeps its default layout params.
            if (!_objectHeader.isTabletLandscape()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                detailView.setLayoutParams(params);
            }

            ChartContentData boundChartContentData = new ChartContentData(_model.chart());

            if (_chartView != null) {
                String oBStyler = _model.getStyle("ObjectHeader");
                StylingHelper.applyStyle(_chartView, oBStyler);
                StylingHelper.applyStyle(detailView, oBStyler);
            }

            // The configurator receives the whole Styles object, not just the ObjectHeader style
            // applied above.
            _chartHeaderViewConfigurator.configureChartHeaderView(_chartView, boundChartContentData, _model.getStyles());

            if ( _chartView != null && _model.analyticViewOnPress() != null) {
                _chartView.setOnClickListener(v -> {
                    _model.getCallback().onAnalyticViewPress();
                });
            }
            _objectHeader.setDetailView(detailView);
        } else if (_model.detailContentContainer()) {
            View custDetailView = _model.getCallback().getView(0);
            // A view that already has a parent cannot be added elsewhere. So the old parent is
            // emptied, which removes all of its children, not only this view.
            if (custDetailView != null && custDetailView.getParent() != null && custDetailView.getParent() instanceof ViewGroup) {
                ((ViewGroup) custDetailView.getParent()).removeAllViews();
            }
            _objectHeader.setDetailView(custDetailView);
        }
        // Each key colors one element: StatusText colors slot 0 and SubstatusText colors slot 1.
        // Empty values and values for which StylingHelper returns no color are skipped.
        if (style != null) {
            String styleValue = style.optString("HeadlineText", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setHeadlineColor(color);
                }
            }
            styleValue = style.optString("BodyText", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setBodyColor(color);
                }
            }
            styleValue = style.optString("StatusText", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setStatusColor(color, 0);
                }
            }
            styleValue = style.optString("Subhead", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setSubheadlineColor(color);
                }
            }
            styleValue = style.optString("SubstatusText", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setStatusColor(color, 1);
                }
            }
            styleValue = style.optString("Description", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setDescriptionColor(color);
                }
            }
            styleValue = style.optString("Footnote", "");
            if (!styleValue.isEmpty()) {
                Integer color = StylingHelper.getColor(styleValue);
                if (color != null) {
                    _objectHeader.setFootnoteColor(color);
                }
            }
        }
    }

    @Override
    public void initialize(BaseModel model) {
        // The cast requires an ObjectHeaderModel. setView gives the model a reference back to this
        // section.
        _model = (ObjectHeaderModel)model;
        _model.setView(this);
        // Both views are looked up among this layout's own children, so the section's layout must
        // already be inflated before initialize runs.
        _objectHeader = (ObjectHeader)findViewById(com.sap.mdk.client.ui.R.id.object_header_section);
        _progressBar = (ProgressBar)findViewById(com.sap.mdk.client.ui.R.id.object_header_progress_bar);
        updateProgressBar();
        configureObjectHeader();
    }

    @Override
    public void redraw(final JSONObject sectionProperties) {
        // sectionProperties is not read here. The pass uses only the current model.
        configureObjectHeader();
    }

    @Override
    public void reloadData(int start) {
        //Not implemented for object header.
    }

    @Override
    public void reloadRow(int row) {
        //Not implemented for object header.
    }

    @Override
    public void updateRow(int row, JSONObject binding) {
        //Not implemented for object header.
    }

    @Override
    public void hideSeparator() {
        //Not implemented for object header.
    }

    @Override
    public void setIndicatorState(JSONObject eventBindingSuccessSegment) {
        //Not implemented for object header.
    }

    @Override
    public void refreshIndicators() {
        //Not implemented for object header.
    }

    @Override
    public void hideLazyLoadingIndicator() {
        //Not implemented for object header.
    }

    @Override
    public void setSelectionMode(String selectionMode) {
        //Not implemented for object header.
    }

    /**
     * Returns early when the layout has no progress bar. Otherwise it needs a non-null _model, so
     * it must not run after destroy.
     */
    @Override
    public void updateProgressBar() {
        if(_progressBar == null) {
            return;
        }
        if (_model.progressBarVisible()) {
            _progressBar.setVisibility(View.VISIBLE);
        } else {
            _progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLayoutForConfigChange() {
        configureObjectHeader();
    }

    @Override
    public void destroy() {
        // Nulling the model and header makes pending image callbacks return early. The orientation
        // listener is switched off before the header reference is dropped.
        _model = null;
        if (_objectHeader != null) {
            _objectHeader.setShouldAttachOrientationListener(false);
            _objectHeader = null;
        }
        _progressBar = null;
        _kpiView = null;
        _kpiViewConfigurator = null;
        if (_chartView != null) {
            _chartView.setOnClickListener(null);
            _chartView = null;
        }
        _chartHeaderViewConfigurator = null;
        _tagColorUtil = null;
    }
}
