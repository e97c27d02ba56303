/*
 * Shows a notification's title and text from intent extras, with a waiting message when no content
 * was sent. Leaving by the back button or the back view handler goes to MainActivity, starting it
 * only when no instance exists.
 */
package com.prirotra.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ta.utdid2.android.utils.StringUtils;

public class NotificationActivity extends Activity {
    ProgressBar progressBar;
    TextView titleView;
    TextView contentView;
    String content;
    String title;
    String subtitle;
    String url;
    String tag;
    String message;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_common);
        try {
            // With no extras, getExtras() returns null and the call throws; the catch leaves title
            // and content as null.
            content = getIntent().getExtras().getString("content");
            title = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView = (TextView) findViewById(R.id.notification_tv_title);
        contentView = (TextView) findViewById(R.id.notification_tv_text);
        if (!StringUtils.isEmpty(title))
            titleView.setText(title);
        // Content gets a two-full-width-space indent; empty or missing content shows the fixed
        // queue-waiting text instead.
        if (!StringUtils.isEmpty(content))
            contentView.setText("　　" + content);
        else contentView.setText("　　挤不进去,排队中请稍候...");
    }

    public void activity_back(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        // Starts MainActivity only when its static instance is null; otherwise finishing this
        // screen leaves the existing one in place.
        if (MainActivity.instance == null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event counts; held-key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            if (MainActivity.instance == null) {
                startActivity(intent);
            }
            finish();
        }

        // Returns false for every key, so no key event is marked as consumed.
        return false;
    }


}
