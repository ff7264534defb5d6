/*
 * Template for every screen: onCreate sets the layout, binds views with ButterKnife, then calls
 * initView, initData and initListener in that order, so each step can rely on the one before. It
 * also gives subclasses a context, the shared ImageLoader and API service, and one reusable
 * loading dialog.
 */
package com.valrira.psmt.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valrira.psmt.net.APIService;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.utils.ImageLoader;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context = this;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected APIService userApi = RetrofitClient.getAPIService();
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyTaskActivity returns 0: it has no layout of its own
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void showLoading(String message) {
        // Skipped while the activity is finishing, so no dialog opens on a screen that is going
        // away.
        if (isFinishing()) {
            return;
        }
        // Created once and reused; later calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity is destroyed.
        hideLoading();
        super.onDestroy();
    }
}
