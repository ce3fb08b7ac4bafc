package com.belnovan.yinchuan.app.home;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.accountdetail.AccountDetailActivity;
import com.belnovan.yinchuan.app.apkmodule.DownloadApkService;
import com.belnovan.yinchuan.app.applyregister.ApplyRegisterActivity;
import com.belnovan.yinchuan.app.applyregister.QueryApplyActivity;
import com.belnovan.yinchuan.app.branchquery.BranchQueryActivity;
import com.belnovan.yinchuan.app.citizencardauth.CitizenCardAuthActivity;
import com.belnovan.yinchuan.app.foundation.FoundationApplication;
import com.belnovan.yinchuan.app.foundation.FoundationFragment;
import com.belnovan.yinchuan.app.merchantquery.MerchantQueryActivity;
import com.belnovan.yinchuan.app.message.MessageListActivity;
import com.belnovan.yinchuan.app.nfc.NFCActivity;
import com.belnovan.yinchuan.app.nfcrecharge.RechargeActivity;
import com.belnovan.yinchuan.app.notice.NoticeListActivity;
import com.belnovan.yinchuan.app.orderlist.OrderListActivity;
import com.belnovan.yinchuan.app.providentfund.ProvidentFundActivity;
import com.belnovan.yinchuan.app.recharge.RiverAccountRechargeActivity;
import com.belnovan.yinchuan.app.temporaryloss.TemporaryLossActivity;
import com.belnovan.yinchuan.app.tencentx5web.TencentX5WebActivity;
import com.belnovan.yinchuan.app.tradequery.TradeQueryActivity;
import com.belnovan.yinchuan.app.trafficcard.TrafficCardInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Home tab: notice banners, the latest notice, activity banners and the service tiles.
 */
public class HomeFragment extends FoundationFragment implements HomeContact.View {
    /** Tiles that open a screen needing no login; they start it directly. */
    private static final int BRANCH_QUERY_ACTIVITY = -1;
    private static final int MERCHANT_QUERY_ACTIVITY = -2;

    /** Each tile: its label, its icon and the code it opens. */
    private static final int[][] SERVICES = {
            {R.string.service_account_detail, R.drawable.ic_service_account_detail, ACCOUNT_DETAIL_ACTIVITY},
            {R.string.service_trade_query, R.drawable.ic_service_trade_query, TRADE_QUERY_ACTIVITY},
            {R.string.service_temporary_loss, R.drawable.ic_service_temporary_loss, TEMPORARY_LOSS_ACTIVITY},
            {R.string.service_traffic_card_info, R.drawable.ic_service_traffic_card_info, TRAFFIC_CARD_INFO_ACTIVITY},
            {R.string.service_river_account_recharge, R.drawable.ic_service_river_account_recharge, RIVER_ACCOUNT_RECHARGE_ACTIVITY},
            {R.string.service_wallet_recharge, R.drawable.ic_service_wallet_recharge, WALLET_RECHARGE_ACTIVITY},
            {R.string.service_order_list, R.drawable.ic_service_order_list, ORDER_LIST_ACTIVITY},
            {R.string.service_nfc, R.drawable.ic_service_nfc, NFC_ACTIVITY},
            {R.string.service_provident_fund, R.drawable.ic_service_provident_fund, PROVIDENT_FUND_ACTIVITY},
            {R.string.service_apply_register, R.drawable.ic_service_apply_register, APPLY_REGISTER},
            {R.string.service_branch_query, R.drawable.ic_service_branch_query, BRANCH_QUERY_ACTIVITY},
            {R.string.service_merchant_query, R.drawable.ic_service_merchant_query, MERCHANT_QUERY_ACTIVITY},
    };

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notice_x_banner)
    XBanner noticeXBanner;
    @BindView(R.id.service_recycler_view)
    RecyclerView serviceRecyclerView;
    @BindView(R.id.notice_text_view)
    TextView noticeTextView;
    @BindView(R.id.activity_x_banner)
    XBanner activityXBanner;

    @Inject
    HomePresenter homePresenter;

    /** The latest notice shown in the notice line, or null before it has loaded. */
    private Map<String, Object> latestNotice;

    NotificationCompat.Builder mBuilder;
    NotificationManager mNotifyManager;
    int notificationID = 1001;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        DaggerHomeComponent.builder().homeModule(new HomeModule(this)).build().inject(this);

        XBanner.XBannerAdapter bannerAdapter = new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Picasso.with(getContext()).load(String.valueOf(((Map) model).get("img_url"))).into((ImageView) view);
            }
        };
        XBanner.OnItemClickListener bannerClickListener = new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                showWebPage((Map) model);
            }
        };
        noticeXBanner.setmAdapter(bannerAdapter);
        noticeXBanner.setOnItemClickListener(bannerClickListener);
        activityXBanner.setmAdapter(bannerAdapter);
        activityXBanner.setOnItemClickListener(bannerClickListener);

        serviceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        serviceRecyclerView.setAdapter(new ServiceAdapter());

        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (networkIsConnected()) {
                    homePresenter.loadNoticeBanners();
                } else {
                    smartRefreshLayout.finishRefresh(false);
                    showNetworkSettingDialog();
                }
            }
        });

        if (networkIsConnected()) {
            homePresenter.loadNoticeBanners();
            try {
                homePresenter.checkUpdate(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                showToast(e.getMessage());
            }
        } else {
            showNetworkSettingDialog();
        }

        return view;
    }

    @OnClick(R.id.notice_text_view)
    public void onNoticeItemClick() {
        if (latestNotice != null) {
            showWebPage(latestNotice);
        }
    }

    @OnClick(R.id.message_image_view)
    public void onMessageClick() {
        homePresenter.openActivity(MESSAGE_LIST_ACTIVITY);
    }

    @OnClick(R.id.notice_more_text_view)
    public void onNoticeMoreClick() {
        startActivity(new Intent(getActivity(), NoticeListActivity.class));
    }

    private void showWebPage(Map item) {
        Intent intent = new Intent(getActivity(), TencentX5WebActivity.class);
        intent.putExtra("title", String.valueOf(item.get("title")));
        intent.putExtra("url", String.valueOf(item.get("url")));
        startActivity(intent);
    }

    private static List<String> titles(List<Map<String, Object>> items) {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> item : items) {
            titles.add(String.valueOf(item.get("title")));
        }
        return titles;
    }

    @Override
    public void showNoticeBanners(List<Map<String, Object>> banners) {
        noticeXBanner.setData(banners, titles(banners));
    }

    @Override
    public void showNotices(List<Map<String, Object>> notices) {
        if (notices.size() > 0) {
            latestNotice = notices.get(0);
            noticeTextView.setText(String.valueOf(latestNotice.get("title")));
        }
    }

    @Override
    public void showActivityBanners(List<Map<String, Object>> banners) {
        activityXBanner.setData(banners, titles(banners));
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessageListActivity() {
        startActivity(new Intent(getActivity(), MessageListActivity.class));
    }

    @Override
    public void showAccountDetailActivity() {
        startActivity(new Intent(getActivity(), AccountDetailActivity.class));
    }

    @Override
    public void showTradeQueryActivity() {
        startActivity(new Intent(getActivity(), TradeQueryActivity.class));
    }

    @Override
    public void showTemporaryLossActivity() {
        startActivity(new Intent(getActivity(), TemporaryLossActivity.class));
    }

    @Override
    public void showTrafficCardInfoActivity() {
        startActivity(new Intent(getActivity(), TrafficCardInfoActivity.class));
    }

    @Override
    public void showRiverAccountRechargeActivity() {
        startActivity(new Intent(getActivity(), RiverAccountRechargeActivity.class));
    }

    @Override
    public void showOrderListActivity() {
        startActivity(new Intent(getActivity(), OrderListActivity.class));
    }

    @Override
    public void showProvidentFundActivity() {
        startActivity(new Intent(getActivity(), ProvidentFundActivity.class));
    }

    @Override
    public void showNFCActivity() {
        startActivity(new Intent(getActivity(), NFCActivity.class));
    }

    @Override
    public void showWalletRechargeActivity() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    @Override
    public void showCitizenCardAuthActivity() {
        startActivityForResult(new Intent(getActivity(), CitizenCardAuthActivity.class), AUTHENTICATION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Authentication started from a tile succeeded: the user's state is reloaded, so the tiles open.
        if (requestCode == AUTHENTICATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            homePresenter.loadUserInfo(false);
        }
    }

    @Override
    public void queryApplyRegisterActivity() {
        startActivity(new Intent(getActivity(), QueryApplyActivity.class));
    }

    @Override
    public void applyRegisterActivity() {
        startActivity(new Intent(getActivity(), ApplyRegisterActivity.class));
    }

    @Override
    public void confirmDownloadApk(String newVersionName, String updateContent) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.find_new_version)
                .setMessage("最新版本：" + newVersionName + "\n\n" + "更新内容：\n" + updateContent).setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean isGranted = getActivity().getPackageManager().canRequestPackageInstalls();
                    if (isGranted) {
                        FoundationApplication.getInstance().startService(new Intent(getActivity(), DownloadApkService.class));
                    } else {
                        new AlertDialog.Builder(getActivity()).setCancelable(false)
                                .setTitle("安装APP需要打开未知来源权限，请到设置中开启权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                } else {
                    FoundationApplication.getInstance().startService(new Intent(getActivity(), DownloadApkService.class));
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //安装下载完的Apk
    @Override
    public void installApk() {
        File file = new File(DownloadApkService.DEFAULT_SAVE_FILE_PATH + File.separator + DownloadApkService.NAME);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.belnovan.yinchuan.app.fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }
    }

    @Override
    public void showNotification(int max, int progress) {
        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getActivity(), "" + notificationID)
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle("银川市民卡").setContentText("正在下载最新安装包");
        mBuilder.setProgress(max, progress, false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }

    @Override
    public void closeNotification() {
        mBuilder.setContentText("下载完成！").setProgress(0, 0, false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }

    @Override
    public void closeNotificationErr() {
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }

    @Override
    public void progressNotification(int max, int progress) {
        mBuilder.setProgress(max, progress, false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }

    private class ServiceAdapter extends RecyclerView.Adapter<ServiceItemViewHolder> implements View.OnClickListener {

        @Override
        public ServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_service, parent, false);
            view.setOnClickListener(this);
            return new ServiceItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ServiceItemViewHolder holder, int position) {
            holder.nameTextView.setText(SERVICES[position][0]);
            holder.iconImageView.setImageResource(SERVICES[position][1]);
            holder.itemView.setTag(SERVICES[position][2]);
        }

        @Override
        public int getItemCount() {
            return SERVICES.length;
        }

        @Override
        public void onClick(View view) {
            int service = (Integer) view.getTag();
            if (service == BRANCH_QUERY_ACTIVITY) {
                startActivity(new Intent(getActivity(), BranchQueryActivity.class));
            } else if (service == MERCHANT_QUERY_ACTIVITY) {
                startActivity(new Intent(getActivity(), MerchantQueryActivity.class));
            } else {
                homePresenter.openActivity(service);
            }
        }
    }

    static class ServiceItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView nameTextView;

        ServiceItemViewHolder(View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.service_icon_image_view);
            nameTextView = itemView.findViewById(R.id.service_name_text_view);
        }
    }
}
