/*
 * Gives the data binding framework one mapper to consult, the base adapters mapper from the data
 * binding library, in a new one-element list on each collectMappers call.
 */
package com.talsavo.desimindi;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import ads.internal.DataBinderMapperBase;

public class DataBinderMapperImpl extends DataBinderMapperBase {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapperBase> collectMappers() {
        ArrayList<DataBinderMapperBase> arrayList = new ArrayList<>(1);
        arrayList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
