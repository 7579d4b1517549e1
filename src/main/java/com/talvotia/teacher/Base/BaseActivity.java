/*
 * Gives every activity a LifecycleProvider that observes that activity's own lifecycle.
 */
package com.talvotia.teacher.Base;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected final LifecycleProvider provider = new LifecycleProvider(this);
}
