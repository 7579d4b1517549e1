package com.talvotia.teacher.Module.User;

import android.content.pm.PackageManager;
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
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        try {
            ((TextView) findViewById(R.id.version)).setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // This app's own package is always installed.
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
