/*
 * Reads search settings from the "Search" object of a JSON definition and debounces search
 * requests for ISearchable models. Each schedule call first checks shouldSearchHappen, records the
 * text, cancels every pending timer and starts one new timer per model. When a timer fires, its
 * task is posted to the main looper and either refilters a list picker's static data or calls the
 * model's search callback. destroy cancels pending timers; scheduling after it is not supported,
 * because the timer list is gone.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Search {

    /**
     * The last accepted text; tasks read it when they run, so a later accepted text replaces what
     * earlier tasks pass on.
     */
    private String _searchString = "";
    private String _placeHolder = "";
    private boolean _barcodeScanner = false;
    /**
     * In milliseconds, as Timer.schedule expects.
     */
    private long _delay = 0;
    /**
     * A growing text shorter than this is held back while the delay is positive.
     */
    private int _minimumCharacterThreshold = 0;
    private boolean _isSearching;
    private boolean _enabled = false;
    private String _mode = "Expandable"; // Expandable is default value

    private ISearchable _model = null;
    /**
     * Pending timers from the latest schedule call, one per model.
     */
    private List<Timer> _timer;

    public Search(JSONObject searchJson)
    {
        // Without a Search object the defaults stay: disabled, no delay, no threshold, Expandable
        // mode.
        JSONObject search = searchJson.optJSONObject("Search");
        if(search!=null) {
            setProperties(search);
        }
        _timer = new ArrayList<Timer>();

    }

    /**
     * Each missing key falls back to its default, so a second call resets any setting it does not
     * contain.
     */
    public void setProperties(JSONObject json) {
        _enabled = json.optBoolean("Enabled", false);
        _placeHolder =  json.optString("Placeholder", "");
        _barcodeScanner = json.optBoolean("BarcodeScanner", false);
        _minimumCharacterThreshold = json.optInt("MinimumCharacterThreshold", 0);
        _delay = json.optLong("Delay", 0);
        _mode = json.optString("Mode", "Expandable");
    }

    public boolean isSearchStringEmpty() {
        return _searchString.isEmpty();
    }

    public String getPlaceHolder() {
        return _placeHolder;
    }

    public boolean isScanEnabled() {
        return _barcodeScanner;
    }

    public boolean isSearchEnabled() {
        return _enabled;
    }

    public boolean isPersistentSearchMode() {
        // Compares the lower-cased mode with "persistent", so "Persistent" matches and any other
        // value counts as expandable.
        return _mode.toLowerCase(Locale.getDefault()).equals("persistent");
    }

    public void searchActive(boolean active) {
        _isSearching = active;
    }

    public boolean searchActive() {
        return _isSearching;
    }

    public void scheduleWithDelay(String searchText, ISearchable model) {
        schedule(searchText, model,_delay);
    }

    public void scheduleWithDelayBatch(String searchText, ISearchable[] models) {
        scheduleBatch(searchText, models,_delay);
    }

    /**
     * Zero delay makes shouldSearchHappen accept any changed text, whatever its length.
     */
    public void scheduleImmediate(String searchText, ISearchable model) {
        schedule(searchText, model, 0);
    }

    public String getSearchString() {
        return _searchString;
    }

    public void setSearchString(String searchString) {
        _searchString = searchString;
    }

    /**
     * All models share one delay, and their tasks all read the same _searchString.
     */
    private void scheduleBatch(String searchText, ISearchable[] models, long delay) {
        if (!shouldSearchHappen(searchText, delay, _searchString)) {
            return;
        }
        _searchString = searchText;
        if(_timer.size() > 0) {
            // cancel the last timer
            for(Timer t : _timer) {
                t.cancel();
            }
            _timer.clear();
        }
        for(ISearchable m : models) {
            _timer.add(scheduleTask(searchText, m, delay));
        }
    }

    private void schedule(String searchText, ISearchable model, long delay) {
        if (!shouldSearchHappen(searchText, delay, _searchString)) {
            return;
        }
        _searchString = searchText;
        if(_timer.size() > 0) {
            // cancel the last timer
            for(Timer t : _timer) {
                t.cancel();
            }
            _timer.clear();
        }

        _timer.add(scheduleTask(searchText, model, delay));
    }

    /**
     * Callers pass _searchString as previousSearchText. With threshold 3 and delay 500: "a" to
     * "ab" grows but is too short, so it returns false and _searchString stays "a"; "ab" to "abc"
     * returns true; "abc" to "ab" shrinks and returns true.
     */
    public boolean shouldSearchHappen(String searchText, long delay, String previousSearchText) {
        // search happens if the search text changed and:
        // * Delay is zero or less
        // * OR Search text is not growing
        // * OR Search text reached the minimum character threshold
        if (previousSearchText.equals(searchText)) {
            // No change in search string, no search required
            return false;
        }
        return delay <= 0 || searchText.length() <= _searchString.length()
                || searchText.length() >= _minimumCharacterThreshold;
    }

    private Timer scheduleTask(final String searchStr, final ISearchable model, long delay) {
        // Each Timer runs its own background thread; cancelling it drops the task if it has not
        // fired yet.
        Timer timer = new Timer();
        // Each task waits on its own Timer thread, then runs on the UI thread, which the models and
        // pickers it updates need. callSearchCallback receives _searchString as it stands when the
        // task runs, not searchStr.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> {
                // A list picker first refreshes its selections; without unique identifiers it
                // re-initializes from static data filtered by searchStr, and any failure is logged
                // rather than thrown.
                if (model instanceof ListPickerModel) {
                    ((ListPickerModel) model).findSelectedObjects();
                    ((ListPickerModel) model).mustRefreshSelections(true);

                    if (!((ListPickerModel) model).supportsUniqueIdentifiers()) {
                        try {
                            ((ListPickerModel) model).initialize(((ListPickerModel) model).getStaticListData(searchStr));
                        }
                        catch (Exception ex) {
                            Log.e(Search.class.getSimpleName(), "Failed to filter static list data", ex);
                        }
                    }

                    else {
                        model.callSearchCallback(_searchString);
                    }
                }
                else {
                    model.callSearchCallback(_searchString);
                }
                });
            }
        }, delay);
        return timer ;
    }

    /**
     * Cancels every pending task and drops the list; later schedule calls would fail on the null
     * list.
     */
    public void destroy() {
        if(_timer != null) {
            for(Timer t : _timer) {
                t.cancel();
            }
            _timer.clear();
            _timer = null;
        }
        _model = null;
    }
}
