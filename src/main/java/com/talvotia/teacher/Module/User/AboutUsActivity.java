package com.talvotia.teacher.Module.User;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.R;

/**
 * About the app: a plain page with its name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_resource);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
