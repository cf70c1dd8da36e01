package com.android.databinding.library.baseAdapters;

import ads.internal.DataBinderMapperBase;

/** Stand-in for the data binding library's base adapters mapper (androidx.databinding is an AAR). */
public class DataBinderMapperImpl extends DataBinderMapperBase {
}
