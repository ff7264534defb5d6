/*
 * Runs the signed-in user's profile screen, showing the nickname and avatar and opening the
 * screens behind each tappable row. The header is first filled from the profile cached under
 * "USER_DATA" and then refreshed by loadUserInfo, which also rewrites that cache and stores the
 * VIP flags. loadUserInfo runs from initData and again each time onVisibleChanged reports the
 * fragment visible, so the header follows server-side changes. Two screens are started for a
 * result, and onActivityResult patches the nickname or avatar in place from what they return,
 * without a reload. Status bar styling and page analytics follow the fragment's visibility and
 * lifecycle.
 */
package com.valrira.psmt.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.activity.FindMoreActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCourseActivity;
import com.valrira.psmt.activity.MyVipActivity;
import com.valrira.psmt.activity.OrderActivity;
import com.valrira.psmt.activity.QuestionBankSActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.UserSettingActivity;
import com.valrira.psmt.activity.VipOrderActivity;
import com.valrira.psmt.activity.WalletActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.baseclass.BaseFragment;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.AppInstallUtil;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import com.valrira.psmt.callback.ContentCallback;
import com.valrira.psmt.prefs.SpUtils;

public class MineFragment extends BaseFragment implements ContentCallback {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;
    @BindView(R.id.ll_questionbank)
    LinearLayout llQuestionbank;
    @BindView(R.id.iv_my_vip)
    ImageView ivMyVip;
    @BindView(R.id.rl_my_vip)
    RelativeLayout rlMyVip;
    @BindView(R.id.iv_my_order)
    ImageView ivMyOrder;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.iv_inivte)
    ImageView ivInivte;
    @BindView(R.id.rl_inivte)
    RelativeLayout rlInivte;
    @BindView(R.id.iv_contact_us)
    ImageView ivContactUs;
    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.iv_vip_order)
    ImageView ivVipOrder;
    @BindView(R.id.rl_vip_order)
    RelativeLayout rlVipOrder;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.iv_mine_find_more)
    ImageView ivFindMore;

    private AlertDialog contactDialog; //联系我们弹窗

    /**
     * Styles the status bar before inflating: light mode plus the yellow colour. The context must
     * be a MainActivity, or the cast throws before any view exists.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) context).setStatusBarLightMode(true);
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.font_yellow));
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar belongs to the activity rather than to this fragment, so its style is
        // applied again each time the fragment is shown, not only when its view is created.
        if (!hidden) {
            ((MainActivity) context).setStatusBarLightMode(true);
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.font_yellow));
        }
    }

    @Override
    public void initView(View v) {
        // Shows the cached profile at once so the header is not blank while the request runs. With
        // no cache, the nickname and avatar keep whatever the layout defines.
        PersonalBean personalBean = (PersonalBean) SpUtils.getObject(context, "USER_DATA");

        if (personalBean != null) {
            // A nickname stored as the literal text "null" counts as missing, like a real null.
            // For example, nick "null" with uid 42 shows the fixed prefix followed by "42".
            if (personalBean.getNick() != null && !personalBean.getNick().equals("null")) {
                tvUserNick.setText(personalBean.getNick());
            } else {
                tvUserNick.setText("超级学员" + personalBean.getUid());
            }
            imageLoader.loadImage(personalBean.getAvatar(), ivAvatar);
        }
    }

    @Override
    public void initData() {
        // This is the first server fetch; later refreshes come from onVisibleChanged.
        loadUserInfo();
    }

    @Override
    public void bindListeners() {

        // Each row below follows the same pattern: an optional analytics event, then an explicit
        // intent to one screen. Only the settings and avatar rows expect a result back.
        ivFindMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "find_app");
                Intent intent = new Intent(context, FindMoreActivity.class);
                startActivity(intent);
            }
        });

        llMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCourseActivity.class);
                startActivity(intent);
            }
        });

        rlMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                startActivity(intent);
            }
        });

        rlMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_waitpay");
                Intent intent = new Intent(context, OrderActivity.class);
                Bundle bundle = new Bundle();
                // The order screen receives its type as the string "0" inside a Bundle, while the
                // question bank below takes its subject as a plain int extra.
                bundle.putString("type", "0");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rlVipOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipOrderActivity.class);
                startActivity(intent);
            }
        });

        rlMyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyVipActivity.class);
                startActivity(intent);
            }
        });

        llQuestionbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_testbank");
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                intent.putExtra("subject", 9);
                startActivity(intent);
            }
        });

        rlContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "asistente");
                // The ID is copied on every tap, as the dialog says. The dialog is built on the
                // first tap and reused afterwards, so the listeners below are set only on that
                // first build; later taps just show the same dialog again.
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
//                创建一个新的文本clip对象
                ClipData clipData = ClipData.newPlainText("Label", "12345678901");
//                把clip对象放在剪贴板中
                manager.setPrimaryClip(clipData);
                // The clipboard copy above runs on every tap, but the views, texts and listeners
                // are wired only when the dialog does not yet exist.
                if (contactDialog == null) {
                    final View customLayout = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = customLayout.findViewById(R.id.iv_close);
                    TextView tvWechatId = customLayout.findViewById(R.id.tv_wechat_id);
                    tvWechatId.setText("微信号：12345678901 已复制");
                    LinearLayout llQQ = customLayout.findViewById(R.id.ll_jump_qq);
                    LinearLayout llWechat = customLayout.findViewById(R.id.ll_jump_wechat);
                    // The dialog is built with setCancelable(false), so this close icon and the
                    // two contact choices are the only ways to dismiss it.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contactDialog.dismiss();
                        }
                    });

                    llWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen channel is sent as the "chooseWay" parameter of the same
                            // event that the QQ row uses. The app is then opened through its
                            // launcher activity in a new task, and the dialog is dismissed whether
                            // or not the app is installed.
                            Map<String, String> maps = new HashMap<>();
                            maps.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(context, "asistente_detail", maps);
                            if (AppInstallUtil.isWeChatInstalled(context)) {
                                Intent intent = new Intent();
                                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(comp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            contactDialog.dismiss();
                        }
                    });

                    llQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> maps = new HashMap<>();
                            maps.put("chooseWay", "qq");
                            MobclickAgent.onEvent(context, "asistente_detail", maps);
                            // Either of the two package names counts as having the client. The
                            // chat is then opened by a custom-scheme URI with ACTION_VIEW, and the
                            // dialog closes in both cases.
                            if (AppInstallUtil.isAppInstalled(context, "com.tencent.mobileqq")
                                    || AppInstallUtil.isAppInstalled(context, "com.tencent.tim")) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            contactDialog.dismiss();
                        }
                    });
                    // show() returns the AlertDialog, and it is kept in contactDialog so the next
                    // tap takes the else branch and reuses it.
                    contactDialog = new MyDailogBuilder(context).setView(customLayout, true).setWidthRatio(0.86f).setCancelable(false).create().show();

                } else {
                    contactDialog.show();
                }

            }
        });

        rlInivte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "index_app_share");
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                // The invite page is a fixed web address, handed to the web screen under the
                // "jump_url" key.
                bundle.putString("jump_url", "http://activity.example/inviteReceive/#/");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_seeting");
                Intent intent = new Intent(context, SettingActivity.class);
                // The current cached profile travels as the "UserData" extra. Request code 4100 is
                // not checked on return, because onActivityResult branches only on resultCode.
                intent.putExtra("UserData", (PersonalBean) SpUtils.getObject(context, "USER_DATA"));
                startActivityForResult(intent, 4100);
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_avatar");
                Intent intent = new Intent(context, UserSettingActivity.class);
                // Request code 5011 is likewise unchecked. Any avatar or nickname change comes
                // back through the result codes handled in onActivityResult.
                startActivityForResult(intent, 5011);
            }
        });
    }

    /**
     * Two independent requests go out with no ordering between them. The profile answer updates
     * the cache, the header and the unread dot, and the VIP answer only updates stored flags.
     */
    private void loadUserInfo() {

        userApi.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                // An answer without data is ignored like a failure.
                if (personalBean == null) {
                    return;
                }
                // The cache is overwritten before the views are updated, so the next initView and
                // the settings screen's "UserData" extra get this fresher profile.
                SpUtils.put(context, "USER_DATA", personalBean);
                if (personalBean.getNick() != null
                        && !personalBean.getNick().equals("null")) {
                    tvUserNick.setText(personalBean.getNick());
                } else {
                    tvUserNick.setText("超级学员" + personalBean.getUid());
                }
                imageLoader.loadImage(personalBean.getAvatar(), ivAvatar);

                // Any non-zero unread count shows the dot on MainActivity, and zero hides it, so
                // the dot always matches the latest answer.
                if (personalBean.getUnread() != 0) {

                    ((MainActivity) context).showUnreadDot();
                } else {
                    ((MainActivity) context).hideUnreadDot();
                }

            }

            // A failure changes nothing, so the header and the cache keep their previous values.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });


        userApi.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean vipVerifyBean = response.getData();
                // Null data leaves the three earlier stored values in place. Nothing on this
                // screen reads them; they are stored for use elsewhere.
                if (vipVerifyBean != null) {
                    SpUtils.put(context, "IS_VIP_KEY", vipVerifyBean.isIs_vip());
                    SpUtils.put(context, "IS_VIP_EVER_KEY", vipVerifyBean.isPurchased());
                    SpUtils.put(context, "VIP_DAYS_KEY", vipVerifyBean.getDays());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void onPause() {
        // The page end is recorded before the superclass pause, and onResume records the start
        // under the same page name, so the two calls pair up.
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Only a change to visible triggers a fetch; becoming hidden does nothing.
        if (visible) {
            loadUserInfo();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branching uses resultCode alone: 5018 sets the avatar, 5019 sets the nickname and 5020
        // sets both. Any other code, or a result with no intent or no extras, is ignored.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (resultCode == 5018) {
                    String avatar = bundle.getString("avatar");
                    imageLoader.loadImage(avatar, ivAvatar);

                } else if (resultCode == 5019) {
                    String nick = bundle.getString("nick");
                    tvUserNick.setText(nick);

                } else if (resultCode == 5020) {
                    String avatar = bundle.getString("avatar");
                    imageLoader.loadImage(avatar, ivAvatar);

                    String nick = bundle.getString("nick");
                    tvUserNick.setText(nick);

                }
            }
        }
    }
}
