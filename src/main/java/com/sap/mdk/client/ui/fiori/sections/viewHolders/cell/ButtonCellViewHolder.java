/*
 * Holds a button cell and gives it a callback object on each bind. Presses go to the section
 * callback with the current adapter position, and size reports can make the hosting RecyclerView
 * taller. The RecyclerView is held weakly so the holder does not keep it alive.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.defaultStyles.ButtonCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.sections.views.MDKButtonCell;

import java.lang.ref.WeakReference;

public class ButtonCellViewHolder extends BaseCellViewHolder implements ISectionCellViewHolder {
    MDKButtonCell _buttonCell;
    WeakReference<RecyclerView> _recyclerView;

    /**
     * Created lazily by the first _resetStyles call; later calls reapply it to this holder.
     */
    ButtonCellDefaultStyle _defaultStyle;

    public interface IPressCallback {
        void press(MaterialButton button);
        boolean updateSize(int width, int height);
        void requestLayout();
    }

    public ButtonCellViewHolder(MDKButtonCell view, ISectionCallback callback, RecyclerView recyclerView) {
        super(view, callback);
        _buttonCell = view;
        // use weak reference to RecyclerView
        _recyclerView = new WeakReference<>(recyclerView);
    }

    @Override
    public void configureCell(IData data) {
        // A new callback is created on every bind, and press reads the adapter position when the
        // click happens, not when the cell is bound.
        _buttonCell.configureCell(data, new IPressCallback() {
            @Override
            public void press(MaterialButton button) {
                onPressCallback(getBindingAdapterPosition(), button);
            }

            @Override
            public boolean updateSize(int width, int height) {
                return onUpdateSizeCallback(width, height);
            }

            @Override
            public void requestLayout() {
                onRequestLayout();
            }
        });
    }

    private boolean onUpdateSizeCallback(int width, int height) {
        // Only the height is applied; the width is ignored.
        RecyclerView recyclerView = _recyclerView.get();
        if (recyclerView == null) return false; // this is not expected

        // The height only grows. With a minimum of 120, a report of 150 sets both the minimum and
        // the layout height to 150 and returns true. A later report of 100 changes nothing and
        // returns false.
        if (height > recyclerView.getMinimumHeight()) {
            recyclerView.setMinimumHeight(height);
            // MATCH_PARENT width with a fixed height replaces whatever layout params the
            // RecyclerView had before.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            recyclerView.setLayoutParams(layoutParams);
            return true;
        }
        return false;
    }

    private void onRequestLayout() {
        // this is a noop
    }

    public MaterialButton getButton() {
        return _buttonCell.getButton();
    }

    void _resetStyles() {
        if (_defaultStyle == null) {
            _defaultStyle = new ButtonCellDefaultStyle(this);
        } else {
            _defaultStyle.applyDefaultStyle(this);
        }
    }
}
