package com.valrira.psmt.activity;

import android.content.Context;
import android.content.Intent;

import com.valrira.psmt.baseclass.BaseActivity;

/**
 * A screen whose page (intent extras "title" and "jump_url") can be shared through the system share sheet.
 */
public abstract class ShareActivity extends BaseActivity {

    public void share(Context context) {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("jump_url");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title == null ? url : title + " " + url);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
