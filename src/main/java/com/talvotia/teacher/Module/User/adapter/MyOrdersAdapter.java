package com.talvotia.teacher.Module.User.adapter;

import com.talvotia.teacher.Module.Column.Adapter.ColumnAdapter;

/**
 * The columns the teacher subscribes to, shown like the columns tab.
 */
public class MyOrdersAdapter extends ColumnAdapter {
}
