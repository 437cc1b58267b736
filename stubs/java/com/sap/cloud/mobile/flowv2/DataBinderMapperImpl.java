// Stand-in for the outside library's generated class com.sap.cloud.mobile.flowv2.DataBinderMapperImpl: the data
// binding mapper of the flow library's layouts. The stand-in screens build their views in code and have no
// data-bound layouts, so this mapper knows no layout and no binding id.
package com.sap.cloud.mobile.flowv2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
