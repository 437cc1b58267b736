// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellActivity:
// the picker screen of a list picker cell. Subclasses supply the rows (count, ids, views, binding); this class
// shows them in a GenericListPickerFormCellFragment, keeps the selection, offers a search view in the menu and
// reports each selection change, and the final selection when it closes, to the cell that started it.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.search.FioriSearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class GenericListPickerFormCellActivity<V extends View, T extends Serializable> extends AppCompatActivity {

    static final String FRAGMENT_TAG = "GenericListPickerDialogFragment";

    private ArrayList<T> mSelections = new ArrayList<>();
    private boolean mSingleSelect;
    private boolean mDismissOnSingleSelection;
    private boolean mClearSingleSelection;
    private int mCellToken = -1;
    private MenuItem mSearchItem;
    private FioriSearchView mSearchView;

    protected abstract V onCreateView(int viewType, Context context);

    protected abstract void onBindView(V view, T item);

    protected abstract int getItemCount();

    public abstract T getId(int position);

    protected abstract void restoreData(Bundle data);

    protected abstract Bundle saveData();

    protected int getItemViewType(int position) {
        return 0;
    }

    protected void onBindPosition(int position) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (data != null) {
            mSingleSelect = data.getBoolean(GenericListPickerFormCell.EXTRA_SINGLE_SELECT);
            mDismissOnSingleSelection = data.getBoolean(GenericListPickerFormCell.EXTRA_DISMISS_ON_SINGLE_SELECTION);
            mClearSingleSelection = data.getBoolean(GenericListPickerFormCell.EXTRA_CLEAR_SINGLE_SELECTION);
            mCellToken = data.getInt(GenericListPickerFormCell.EXTRA_CELL_TOKEN, -1);
            Serializable selected = data.getSerializable(GenericListPickerFormCell.EXTRA_SELECTED);
            if (selected instanceof List) {
                mSelections = new ArrayList<>((List<T>) selected);
            }
            String title = data.getString(String.valueOf(R.string.list_picker_activity_title));
            if (title != null) {
                setTitle(title);
            }
        }
        restoreData(data);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.list_picker_container);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.list_picker_container, new GenericListPickerFormCellFragment<T>(), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle data = saveData();
        if (data != null) {
            outState.putAll(data);
        }
        outState.putString(String.valueOf(R.string.list_picker_activity_title), String.valueOf(getTitle()));
        outState.putBoolean(GenericListPickerFormCell.EXTRA_SINGLE_SELECT, mSingleSelect);
        outState.putBoolean(GenericListPickerFormCell.EXTRA_DISMISS_ON_SINGLE_SELECTION, mDismissOnSingleSelection);
        outState.putBoolean(GenericListPickerFormCell.EXTRA_CLEAR_SINGLE_SELECTION, mClearSingleSelection);
        outState.putInt(GenericListPickerFormCell.EXTRA_CELL_TOKEN, mCellToken);
        outState.putSerializable(GenericListPickerFormCell.EXTRA_SELECTED, new ArrayList<>(mSelections));
    }

    /** Adds the search action (hidden until setSearchEnabled(true)). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        mSearchView = new FioriSearchView(this);
        mSearchItem = menu.add(Menu.NONE, R.id.list_picker_search, Menu.NONE, android.R.string.search_go);
        mSearchItem.setIcon(android.R.drawable.ic_menu_search);
        mSearchItem.setActionView(mSearchView);
        mSearchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        mSearchItem.setVisible(false);
        return true;
    }

    public void setSearchEnabled(boolean enabled) {
        if (mSearchItem != null) {
            mSearchItem.setVisible(enabled);
        }
    }

    public FioriSearchView getFioriSearchView() {
        return mSearchView;
    }

    /** The selected ids; the list is the picker's own, so changes to it stay until setSelections. */
    public List<T> getSelections() {
        return mSelections;
    }

    public void setSelections(List<T> selections) {
        mSelections = new ArrayList<>(selections);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        GenericListPickerFormCellFragment<?> fragment =
                (GenericListPickerFormCellFragment<?>) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fragment.notifyDataSetChanged();
        }
    }

    /** Closing the picker hands the final selection to the cell, as the picker's result does. */
    @Override
    public void finish() {
        GenericListPickerFormCell.deliverSelection(mCellToken, new ArrayList<>(mSelections));
        super.finish();
    }

    /** Called after the selection changed; reports the new selection to the cell. */
    protected void onSelectionChanged(T item, boolean isChecked) {
        GenericListPickerFormCell.deliverSelection(mCellToken, new ArrayList<>(mSelections));
    }

    boolean isSelected(T id) {
        return mSelections.contains(id);
    }

    /** A tap on a row. */
    void toggle(T id) {
        if (mSelections.contains(id)) {
            if (mSingleSelect && !mClearSingleSelection) {
                return;
            }
            mSelections.remove(id);
            notifyDataSetChanged();
            onSelectionChanged(id, false);
            return;
        }
        if (mSingleSelect) {
            mSelections.clear();
        }
        mSelections.add(id);
        notifyDataSetChanged();
        onSelectionChanged(id, true);
        if (mSingleSelect && mDismissOnSingleSelection) {
            finish();
        }
    }
}
