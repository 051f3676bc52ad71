/*
 * Completion screen after making dumplings that lets the user share a link by QQ or WeChat. Share
 * text, title, picture and base URL come from the static Dumpling_SinoConfig.sMakeShare. init
 * builds the link from it with the user name and the pannikin id from the intent, or returns to
 * the main activity when the config is absent. The Back key and the title's back image both open a
 * cancel dialog instead of leaving. Once the share popup has opened, the screen goes to the main
 * activity on share success or on the next resume.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_CancelSendDumplingsDialog;
import com.pridenix.dumping.view.Dumpling_QQWXShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class Dumpling_DumplingsShareActivity extends Dumpling_ShareAbstractActivity {

    private Button sendDumplings;
    private Dumpling_QQWXShare qqwxShare;
    private RelativeLayout relativeLayout;
    private String pannikinId;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private String sharePicUrl;
    private Dumpling_CancelSendDumplingsDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dumpling_activity_dumplings_complete);

        init();
        pannikinId = getIntent().getStringExtra("paySuccessId");
        mTemplateRightImg.setVisibility(View.GONE);
        mTemplateRightText.setVisibility(View.GONE);

        relativeLayout = (RelativeLayout) findViewById(R.id.rl_dumpling_send_dumplings);
        View view = (View) findViewById(R.id.title_right_btn_share);
        view.setVisibility(View.GONE);

        mTemplateTitleText.setText("包饺子");
        sendDumplings = (Button) findViewById(R.id.btn_send_dumplings);
        sendDumplings.setOnClickListener(this);
        mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void init() {
        pannikinId = getIntent().getStringExtra("paySuccessId");
        if (Dumpling_SinoConfig.sMakeShare == null) {
            showToast("访问网络失败，请稍后再试");
            goIntent(Dumpling_MainActivity.class);
        } else {
            shareUrl = Dumpling_SinoConfig.sMakeShare.getResultList().getUrl() + "?name=" + Dumpling_SinoConstans.USER_NAME + "&productCode=XN01_HBTV_XBS&pannikin_id=" + pannikinId;
            shareContent = Dumpling_SinoConfig.sMakeShare.getResultList().getContent();
            shareTitle = Dumpling_SinoConfig.sMakeShare.getResultList().getTitle();
            sharePicUrl = Dumpling_SinoConfig.sMakeShare.getResultList().getPicurl();

            if (!shareUrl.contains("http://") && !shareUrl.contains("https://")) {
                shareUrl = "http://" + shareUrl;
            }
            qqwxShare = new Dumpling_QQWXShare(this);
        }
    }

    /**
     * Set once the share popup has been opened. The next onResume, such as on returning from QQ or
     * WeChat, then sends the user to the main activity.
     */
    private boolean goMainActivity = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and replaced by the cancel dialog; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // The dialog is built once, reused, and not shown again while already visible.
        if (cancelDialog == null) {
            cancelDialog = new Dumpling_CancelSendDumplingsDialog(this);
        }
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    @Override
    public void onAntiViolence(View view) {
        // If the share config has not arrived, a new request with id 10004 is sent and the user
        // must tap again. Otherwise the popup opens, with init rerun first when qqwxShare was
        // never created.
        if (view.getId() == R.id.btn_send_dumplings) {
            if (Dumpling_SinoConfig.sMakeShare == null) {
                showToast("网络不好，请稍后再试");
                Dumpling_HttpMethodSet.getShareContent(this, "10004", "", "", "", "");
            } else {
                if (qqwxShare == null) {
                    init();
                }
                qqwxShare.onShare(relativeLayout, new Dumpling_QQWXShare.Dumpling_ShareListener() {
                    @Override
                    public void qqShare() {
                        // Each choice sets up the share for its platform, reports the pannikin id
                        // through changeStatus, and closes the popup.
                        setShare(shareContent, shareTitle, SHARE_MEDIA.QQ, shareUrl, 0, sharePicUrl);
                        Dumpling_HttpMethodSet.changeStatus(Dumpling_DumplingsShareActivity.this, pannikinId);
                        qqwxShare.sharePopDismiss();
                    }

                    @Override
                    public void wxShare() {
                        setShare(shareContent, shareTitle, SHARE_MEDIA.WEIXIN, shareUrl, 0, sharePicUrl);
                        Dumpling_HttpMethodSet.changeStatus(Dumpling_DumplingsShareActivity.this, pannikinId);
                        qqwxShare.sharePopDismiss();
                    }

                });
                // The flag is set when the popup opens, before any platform is chosen, so any
                // later resume leaves this screen.
                goMainActivity = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (goMainActivity) {
            goIntent(Dumpling_MainActivity.class);
        }
    }

    @Override
    protected void shareSuccess() {
        goIntent(Dumpling_MainActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // qqwxShare is only created when the share content was available
        if (qqwxShare != null) {
            qqwxShare.sharePopDismiss();
        }
    }
}
