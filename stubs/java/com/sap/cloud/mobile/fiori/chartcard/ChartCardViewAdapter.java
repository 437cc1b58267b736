// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chartcard.ChartCardViewAdapter: shows each
// ChartCardDataModel as a card with title, status (time stamp), summary figure, trend and a small chart of its
// series (or the "no data" text), and reports taps on a card to the item click listener.
package com.sap.cloud.mobile.fiori.chartcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.chart.PlotView;
import com.sap.cloud.mobile.fiori.common.FioriItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChartCardViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ChartCardViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView timeStamp;
        final TextView summary;
        final TextView trend;
        final PlotView plot;
        final TextView noData;

        ChartCardViewHolder(LinearLayout card) {
            super(card);
            title = text(card, 16, Typeface.BOLD);
            timeStamp = text(card, 12, Typeface.NORMAL);
            summary = text(card, 24, Typeface.NORMAL);
            trend = text(card, 14, Typeface.NORMAL);
            plot = new PlotView(card.getContext());
            card.addView(plot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            noData = text(card, 14, Typeface.NORMAL);
            noData.setGravity(Gravity.CENTER);
        }

        private static TextView text(LinearLayout card, float sizeSp, int style) {
            TextView view = new TextView(card.getContext());
            view.setTextSize(sizeSp);
            view.setTextColor(Color.parseColor("#223548"));
            view.setTypeface(Typeface.defaultFromStyle(style));
            card.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        }

        public TextView getChartCardTitle() {
            return title;
        }

        public TextView getChartCardTimeStamp() {
            return timeStamp;
        }
    }

    private final Activity mActivity;
    private final List<ChartCardDataModel> mCards;
    private final int mLayoutType;
    private boolean mUseSpannableStrings = true;
    private FioriItemClickListener mItemClickListener;

    /** The layout type is the one of the ChartCardView (0 list, 1 grid). */
    public ChartCardViewAdapter(Activity activity, List<ChartCardDataModel> cards, int layoutType) {
        mActivity = activity;
        mCards = cards;
        mLayoutType = layoutType;
    }

    /** Whether the units of the summary are drawn smaller than its figure. */
    public void setUseSpannableStrings(boolean useSpannableStrings) {
        mUseSpannableStrings = useSpannableStrings;
    }

    void setItemClickListener(FioriItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * density);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        background.setStroke(Math.round(density), Color.parseColor("#D5DADD"));
        card.setBackground(background);
        int width = mLayoutType == 0 ? Math.round(280 * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, Math.round(260 * density));
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        card.setLayoutParams(lp);
        return new ChartCardViewHolder(card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ChartCardViewHolder card = (ChartCardViewHolder) holder;
        ChartCardDataModel data = mCards.get(index);
        show(card.title, data.title);
        show(card.timeStamp, data.statusText);
        CharSequence summary = null;
        if (data.summary != null && !TextUtils.isEmpty(data.summary.metric)) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            unit(text, data.summary.leadingUnit);
            text.append(data.summary.metric);
            unit(text, data.summary.trailingUnit);
            summary = mUseSpannableStrings ? text : text.toString();
        }
        show(card.summary, summary);
        if (data.trend != null && !TextUtils.isEmpty(data.trend.title)) {
            show(card.trend, (data.trend.upward ? "\u25B2 " : "\u25BC ") + data.trend.title);
            card.trend.setTextColor(Color.parseColor(data.trend.upward ? "#256F3A" : "#AA0808"));
        } else {
            show(card.trend, null);
        }
        List<float[]> series = new ArrayList<>(data.getPlotDataSet().values());
        card.plot.setType(data.chartType);
        card.plot.setXLabels(data.xLabels);
        card.plot.setSeries(series);
        boolean noData = card.plot.getPointCount() == 0;
        card.plot.setVisibility(noData ? android.view.View.GONE : android.view.View.VISIBLE);
        ChartCardDataModel.ChartCardNoDataText noDataText = data.noDataText;
        if (noDataText != null) {
            noDataText.applyTo(card.noData);
        }
        card.noData.setVisibility(noData && noDataText != null && !TextUtils.isEmpty(noDataText.text)
                ? android.view.View.VISIBLE : android.view.View.GONE);
        card.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onClick(v, holder.getBindingAdapterPosition());
            }
        });
        card.itemView.setOnLongClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onLongClick(v, holder.getBindingAdapterPosition());
            }
            return mItemClickListener != null;
        });
    }

    private void unit(SpannableStringBuilder text, String unit) {
        if (!TextUtils.isEmpty(unit)) {
            int start = text.length();
            text.append(unit);
            text.setSpan(new RelativeSizeSpan(0.6f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mCards == null ? 0 : mCards.size();
    }
}
