// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellFragment:
// a RecyclerView "filterList" of checkable rows above a footer "list_picker_footer" whose primary button closes
// the picker. The rows come from the adapter set with setAdapter (then this fragment keeps the selection), or
// else from the hosting GenericListPickerFormCellActivity (which keeps it).
package com.sap.cloud.mobile.fiori.formcell;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.footer.PersistentFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenericListPickerFormCellFragment<T extends Serializable> extends Fragment {

    private RecyclerView.Adapter<?> mAdapter;
    private GenericListPickerFormCellAdapter<View, Serializable> mSource;
    private ArrayList<T> mValue = new ArrayList<>();

    public GenericListPickerFormCellFragment() {
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(GenericListPickerFormCellAdapter<?, ?> adapter) {
        mSource = (GenericListPickerFormCellAdapter<View, Serializable>) adapter;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private GenericListPickerFormCellActivity<View, Serializable> host() {
        return (GenericListPickerFormCellActivity<View, Serializable>) requireActivity();
    }

    private int viewType(int position) {
        return mSource != null ? mSource.getItemViewType(position) : host().getItemViewType(position);
    }

    private View createView(int viewType) {
        return mSource != null ? mSource.onCreateView(viewType, requireContext()) : host().onCreateView(viewType, requireContext());
    }

    private int count() {
        return mSource != null ? mSource.getItemCount() : host().getItemCount();
    }

    private Serializable id(int position) {
        return mSource != null ? mSource.getId(position) : host().getId(position);
    }

    private void bind(View view, Serializable id, int position) {
        if (mSource != null) {
            mSource.onBindView(view, id);
            mSource.onBindPosition(position);
        } else {
            host().onBindView(view, id);
            host().onBindPosition(position);
        }
    }

    private boolean isSelected(Serializable id) {
        return mSource != null ? mValue.contains(id) : host().isSelected(id);
    }

    @SuppressWarnings("unchecked")
    private void toggle(Serializable id) {
        if (mSource == null) {
            host().toggle(id);
            return;
        }
        boolean selected = !mValue.remove(id);
        if (selected) {
            mValue.add((T) id);
        }
        notifyDataSetChanged();
        mSource.onSelectionChanged(id, selected);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(requireContext());
        list.setId(R.id.filterList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new RowAdapter();
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        PersistentFooter footer = new PersistentFooter(requireContext());
        footer.setId(R.id.list_picker_footer);
        Button done = footer.getPrimaryButton();
        done.setText(R.string.fiori_formcell_done);
        // In a page (adapter set) the button goes back like the back key; in the picker activity it closes it.
        done.setOnClickListener(v -> {
            if (mSource != null) {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            } else {
                requireActivity().finish();
            }
        });
        root.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** The selected ids. */
    @SuppressWarnings("unchecked")
    public List<T> getValue() {
        return mSource != null ? mValue : (List<T>) host().getSelections();
    }

    @SuppressWarnings("unchecked")
    public void setValue(List<T> value) {
        if (mSource != null) {
            mValue = new ArrayList<>(value);
            notifyDataSetChanged();
        } else {
            host().setSelections((List<Serializable>) value);
        }
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final View item;

        RowHolder(LinearLayout row, CheckBox check, View item) {
            super(row);
            this.check = check;
            this.item = item;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemViewType(int position) {
            return viewType(position);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPaddingRelative(pad, pad / 2, pad, pad / 2);
            CheckBox check = new CheckBox(parent.getContext());
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
            View item = createView(viewType);
            if (item != null) {
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            return new RowHolder(row, check, item);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            Serializable id = id(position);
            holder.check.setChecked(isSelected(id));
            if (holder.item != null) {
                bind(holder.item, id, position);
            }
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION && id(at) != null) {
                    toggle(id(at));
                }
            });
        }

        @Override
        public int getItemCount() {
            return count();
        }
    }
}
