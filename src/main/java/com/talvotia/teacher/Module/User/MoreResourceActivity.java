/*
 * Shows a fixed resource page from its layout, sets the title text and closes when the back view
 * is tapped.
 */
package com.talvotia.teacher.Module.User;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.talvotia.teacher.Base.BaseActivity;
import com.talvotia.teacher.R;

public class MoreResourceActivity extends BaseActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more_resource);
    TextView title = findViewById(R.id.title);
    title.setText("更多资源");
    findViewById(R.id.back).setOnClickListener(v -> finish());
  }
}
