package com.sap.mdk.client.example;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.nativescript.widgets.GridLayout;

/**
 * The runtime's modal page, as the form cells' fragment containers find it: a dialog fragment whose child fragment
 * shows the page (a GridLayout with the page's toolbar over its content). A container's view goes into content().
 */
public class ModalPage extends DialogFragment {
    public static ModalPage show(FragmentActivity activity) {
        ModalPage page = new ModalPage();
        page.show(activity.getSupportFragmentManager(), "modal");
        activity.getSupportFragmentManager().executePendingTransactions();
        page.getChildFragmentManager().beginTransaction().add(ID, new Content()).commitNow();
        return page;
    }

    static final int ID = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        frame.setId(ID);
        return frame;
    }

    public Toolbar toolbar() {
        return (Toolbar) ((ViewGroup) getChildFragmentManager().findFragmentById(ID).getView()).getChildAt(0);
    }

    public ViewGroup content() {
        return (ViewGroup) ((ViewGroup) getChildFragmentManager().findFragmentById(ID).getView()).getChildAt(1);
    }

    /** The page: its toolbar and its content. */
    public static class Content extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GridLayout page = new GridLayout(requireContext());
            page.addView(new Toolbar(requireContext()));
            page.addView(new FrameLayout(requireContext()));
            return page;
        }
    }
}
