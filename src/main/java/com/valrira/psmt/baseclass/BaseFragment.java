/*
 * Template for fragments: onCreateView gets the view from createView, binds it with ButterKnife,
 * then runs initView, initData and bindListeners in order and returns the view. context is set in
 * onAttach, so it is null before the fragment is attached.
 */
package com.valrira.psmt.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valrira.psmt.net.APIService;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.utils.ImageLoader;

public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The same shared API service and ImageLoader as BaseActivity.
     */
    protected APIService userApi = RetrofitClient.getAPIService();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        bindListeners();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void bindListeners();

    public void showLoading(String message) {
        // Delegates to the host's dialog only when the host is a BaseActivity; with any other
        // host, or none after a detach, both loading calls do nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(message);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
