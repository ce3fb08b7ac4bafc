/*
 * Hub screen for the NFC card features. The balance, consume and recharge buttons each check the
 * device's NFC adapter first: with no adapter a toast is shown, with NFC switched off a dialog
 * offers the system NFC settings, and otherwise the matching activity opens. While resumed, the
 * screen claims tag-discovered intents through foreground dispatch, and onNewIntent records and
 * logs the scanned tag. onCreate injects the presenter and then runs initData, which builds the
 * adapter, filters and pending intent that onResume needs.
 */
package com.belnovan.yinchuan.app.nfc;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.phonetypequery.PhoneTypeQueryActivity;
import com.belnovan.yinchuan.app.utils.CoderUtils;
import com.belnovan.yinchuan.app.utils.DialogHelp;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;

import org.xutils.common.util.LogUtil;

public class NFCActivity extends FoundationActivity implements NFCContact.View {


    /**
     * Set by DaggerNFCComponent's inject() in onCreate and null before that call.
     */
    @Inject
    NFCPresenter nfcPresenter;

    private PendingIntent nfcIntent;
    private NfcAdapter nfcAdapter;

    /**
     * Holds the most recent tag delivered by a tech-discovered intent.
     */
    private Tag tag;

    private IsoDep isoDep = null;

    /**
     * Static, but initData reassigns both arrays on every onCreate. They go to
     * enableForegroundDispatch, so only ACTION_TECH_DISCOVERED intents for tags supporting both
     * IsoDep and NfcA are routed here.
     */
    static IntentFilter[] NFC_FILTERS;
    static String[][] NFC_TECHLISTS;

    private boolean isSupportNFCPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        ButterKnife.bind(this);
        // The module is built from this activity; injection runs before initData, so nfcPresenter
        // is set before any click can reach it.
        DaggerNFCComponent.
                builder().
                nFCModule(new NFCModule(this)).
                build().
                inject(this);
        initData();
    }

    public void initData() {
        LogUtil.d("local activity enter");
        // getDefaultAdapter returns null on devices without NFC; every later use of nfcAdapter
        // checks for null first.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        NFC_FILTERS = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        NFC_TECHLISTS = new String[][]{{IsoDep.class.getName(), NfcA.class.getName()}};
        // FLAG_ACTIVITY_SINGLE_TOP makes a dispatched tag reuse this running instance, so the tag
        // arrives in onNewIntent instead of starting a new activity.
        nfcIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("other Activity enter");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            LogUtil.d("handleIntent: " + intent.getAction());
            // Intents with any other action are logged and ignored; a tech-discovered intent
            // stores its tag and logs the tag's id as hex and its tech list.
            if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                LogUtil.d("handleIntent: no valid action");
                return;
            } else {
                tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                LogUtil.d("Id:" + CoderUtils.bytesToHex(tag.getId()));
                LogUtil.d("TechList:" + Arrays.toString(tag.getTechList()));
            }
        }
    }

    @OnClick(R.id.nfc_balance)
    public void showBalanceClick() {
        // Three outcomes: null adapter means no NFC hardware, a disabled adapter prompts a jump to
        // Settings.ACTION_NFC_SETTINGS, and only an enabled adapter opens the balance screen.
        if (nfcAdapter == null) {
            showToast("\u8be5\u673a\u578b\u4e0d\u652f\u6301NFC\uFF01");
        } else if (!nfcAdapter.isEnabled()) {
            AlertDialog.Builder builder = DialogHelp.getOpenPermissionDialog(NFCActivity.this, "\u524d\u5f80\u8bbe\u7f6e\u6253\u5f00NFC\u529f\u80fd?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent().setAction(Settings.ACTION_NFC_SETTINGS));
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            startActivity(new Intent(NFCActivity.this, NFCBalanceActivity.class));
        }
    }

    @OnClick(R.id.nfc_consume)
    public void showConsumeClick() {
        // Same adapter checks as the balance button, leading to NFCConsumeActivity.
        if (nfcAdapter == null) {
            showToast("\u8be5\u673a\u578b\u4e0d\u652f\u6301NFC\uFF01");
        } else if (!nfcAdapter.isEnabled()) {
            AlertDialog.Builder builder = DialogHelp.getOpenPermissionDialog(NFCActivity.this, "\u524d\u5f80\u8bbe\u7f6e\u6253\u5f00NFC\u529f\u80fd?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent().setAction(Settings.ACTION_NFC_SETTINGS));
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            startActivity(new Intent(NFCActivity.this, NFCConsumeActivity.class));
        }
    }

    @OnClick(R.id.nfc_recharge)
    public void showRechargeClick() {
        // Same adapter checks again, leading to NFCRechargeActivity.
        if (nfcAdapter == null) {
            showToast("\u8be5\u673a\u578b\u4e0d\u652f\u6301NFC\uFF01");
        } else if (!nfcAdapter.isEnabled()) {
            AlertDialog.Builder builder = DialogHelp.getOpenPermissionDialog(NFCActivity.this, "\u524d\u5f80\u8bbe\u7f6e\u6253\u5f00NFC\u529f\u80fd?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent().setAction(Settings.ACTION_NFC_SETTINGS));
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            startActivity(new Intent(NFCActivity.this, NFCRechargeActivity.class));
        }
    }

    @OnClick(R.id.nfc_phone_list)
    public void showPhoneListClick() {
        // The phone list needs no NFC, so this button skips the adapter checks.
        startActivity(new Intent(NFCActivity.this, PhoneTypeQueryActivity.class));
    }
    @Override
    public void showBalanceActivity() {
        // Unlike the balance button, this opens the balance screen without checking the adapter.
        startActivity(new Intent(NFCActivity.this, NFCBalanceActivity.class));
    }

    @Override
    public void showRechargeActivity() {

    }

    @Override
    public void showConsumeActivity() {

    }

    @Override
    public void showPhoneListActivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch may only be active while the activity is resumed, so it is enabled
        // here and disabled in onPause.
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, NFC_FILTERS, NFC_TECHLISTS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dispatch is released as soon as the activity leaves the foreground, and any open isoDep
        // connection is closed.
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
        if (isoDep != null) {
            try {
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
