/*
 * Lists the user's on-demand videos and opens a tapped one in VideoFullActivity. initView builds
 * an empty list and adapter. Every onResume reloads the list through userApi, stores the result in
 * ondemandList, passes it to the adapter and shows or hides the blank layout. A tap reads the
 * video from ondemandList by position, then the current network type and the CARD_NET_SWITCH
 * preference decide between playing, warning or offering the settings screen.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.adapter.OndemandVideoListAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.OndemadVideoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.NetworkUtils;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.valrira.psmt.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyOndemandListActivity extends BaseActivity {
    @BindView(R.id.lv_ondemand)
    ListView lvOndemand;

    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    /**
     * Replaced by the response list on each successful load, and the click handler indexes into it
     * by row position.
     */
    private List<OndemadVideoBean> ondemandList;
    private OndemandVideoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ondemnad_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Starts empty so the ListView has an adapter before the first load in onResume finishes.
        ondemandList = new ArrayList<>();
        adapter = new OndemandVideoListAdapter(context,ondemandList);
        lvOndemand.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes ondemandList directly, because the same list was last
                // handed to the adapter through updateData.
                OndemadVideoBean video = ondemandList.get(position);

                Intent intent = new Intent(MyOndemandListActivity.this,VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid",video.getVid());
                bundle.putString("title",video.getTitle());
                bundle.putString("picUrl",video.getImg());
                // Playback from this list is opened with sharing turned off.
                bundle.putBoolean("canShare",false);
                intent.putExtras(bundle);
                // 判断是否有网络
                int netState = NetworkUtils.getNetworkType(context);
                // Read on every tap, so a change made in the settings screen applies on the next
                // tap without reloading this page.
                boolean allowCard = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                // -1 only shows a toast; wifi plays at once; any other type plays only when
                // CARD_NET_SWITCH is set, otherwise the dialog offers a path to the settings
                // screen.
                switch (netState){
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        startActivity(intent);
                        break;
                    default:
                        if(allowCard){
                            startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        }else{
                            // The dialog has only a positive button, which leads to settings, and
                            // closing it by touching outside leaves the video unplayed.
                            new MyDailogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量播放")
                                    .create()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.OnDialogPositiveListener() {
                                        @Override
                                        public void onPositiveClick(AlertDialog dialog) {
                                            // This new intent shadows the playback intent, so the
                                            // user goes to settings and must tap the video again
                                            // afterwards.
                                            Intent intent = new Intent(context,SettingActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelOnTouchOutside()
                                    .show();
                        }
                }
            }
        });
    }

    private void loadOndemandList(){

        // Runs on every resume; each reply overwrites ondemandList rather than appending to it.
        userApi.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call, BaseResponse<List<OndemadVideoBean>> response) {
                ondemandList = response.getData();
                // A null list and an empty list both show the blank layout; only a non-empty list
                // hides it.
                if(ondemandList!=null) {
                    if (ondemandList.size()<=0) {
                        llBlank.setVisibility(View.VISIBLE);
                    } else {
                        llBlank.setVisibility(View.GONE);
                    }
                }else{
                    llBlank.setVisibility(View.VISIBLE);
                }

                // Called for null and empty data too, so the adapter is always given the same list
                // the click handler will index.
                adapter.updateData(ondemandList);
            }

            @Override
            public void onError(int code, String message) {
                // On error the blank layout is shown, but ondemandList and the adapter keep the
                // last loaded data.
                llBlank.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloading here, not in initData, refreshes the list each time the user comes back from
        // playback or settings.
        loadOndemandList();
        // Page timing starts here and ends under the same page name in onPause, so the two strings
        // must match.
        MobclickAgent.onPageStart("我的点播列表页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的点播列表页面");
        super.onPause();
    }
}
