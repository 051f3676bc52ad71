/*
 * Greeting-card screen where the user may pick a photo, edits a blessing of at most two lines, and
 * sends the card. Without a photo a fixed image path is saved. With one, the photo is first
 * uploaded to S3 through a TransferManager, and the upload's success message to a main-thread
 * Handler triggers the save. Saving and sending run in order: saveCard must return code 100 before
 * newCard is called with the same path and text. A background bucket check sets the checked and
 * exists flags that gate any upload.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.s3.AmazonS3Client;
import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.Dumpling_NewCardVo;
import com.pridenix.dumping.models.Dumpling_UploadModel;
import com.pridenix.dumping.util.Dumpling_FileUtils;
import com.pridenix.dumping.util.Dumpling_UpLoadImageUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class Dumpling_CongratulationCardActivity extends Dumpling_SinoBaseActivity {

    private ImageView cardPhoto;

    //S3上传图片的tag
    private static final String TAG = "Xs3AndroidDemo";
    //判断是否已存在相同的Bucket
    private boolean exists = false;
    //判断是否检测完毕
    private boolean checked = false;
    //上传图片的状态码
    private final static int UPLOAD_IMAGE_CODE = 1;
    //选择图片结束的状态码
    private final static int SELECT_PHOTO_COMPLETE = 10;
    //需要上传的图片
    private Uri resultImage;
    //换一换
    private Button cardRefresh;
    //祝福语类型
    private String sendType;
    //输入框
    private EditText editText;
    //祝福语
    private ArrayList<String> blessing;
    private Random random = new Random();
    //S3上传的管理者
    private TransferManager mTransferManager;
    //发送按钮
    private Button cardSend;
    //裁剪的图片宽
    private int imageWidth;
    //裁剪的图片高
    private int imageHeight;
    //分享
    private ImageView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        share = (ImageView) getView(R.id.title_right_btn_share);
        hideViewForGone(share, mTemplateRightImg);
        setContentView(R.layout.dumpling_activity_congratulation_card);

        // imageFileName is static and read by the handler after an upload, so it is reset here to
        // drop a name left over from an earlier card.
        Dumpling_FileUtils.imageFileName = null;
        //初始化存储图片的桶
        new CheckBucketExists().execute();
        // sendType comes from the launching intent and goes unchanged to both saveCard and
        // newCard; it is null when the extra is absent.
        sendType = getIntent().getStringExtra("sendType");
        AmazonS3Client s3Client = Dumpling_UpLoadImageUtil.getS3Client();
        mTransferManager = new TransferManager(s3Client);
        initView();
        getBlessing();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        cardPhoto = (ImageView) findViewById(R.id.dumpling_card_photo);
        cardRefresh = (Button) findViewById(R.id.dumpling_card_refresh);
        editText = (EditText) findViewById(R.id.dumpling_card_congratulation);
        cardSend = (Button) findViewById(R.id.dumpling_card_send);
        cardPhoto.setOnClickListener(this);
        cardRefresh.setOnClickListener(this);
        cardSend.setOnClickListener(this);
        //获取图片宽高
        cardPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageWidth = cardPhoto.getWidth();
                imageHeight = cardPhoto.getHeight();
            }
        });
        //设置输入不多过两行
        editText.addTextChangedListener(new TextWatcher() {
            String beforeString;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When an edit pushes the text past two lines, the text captured before the edit
                // is restored. setText re-enters this watcher, which stops once the restored text
                // fits.
                if (editText.getLineCount() > 2) {
                    editText.setText(beforeString);
                    Toast.makeText(Dumpling_CongratulationCardActivity.this, "内容不能超过2行", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAntiViolence(View view) {
        if (R.id.dumpling_card_photo == view.getId()) {
            //选择图片
            Intent intent = new Intent(this, Dumpling_PhotosSelectorActivity.class);
            intent.putExtra("imageWidth", imageWidth);
            intent.putExtra("imageHeight", imageHeight);
            startActivityForResult(intent, SELECT_PHOTO_COMPLETE);
        } else if (R.id.dumpling_card_refresh == view.getId()) {
            //换一换
            if (blessing != null && !blessing.isEmpty()) {
                //如果有值，随机取一个
                editText.setText(blessing.get(random.nextInt(blessing.size())));
            } else {
                //获取祝福语
                Toast.makeText(Dumpling_CongratulationCardActivity.this, "请稍后再试...", Toast.LENGTH_SHORT).show();
                // While blessings are missing or empty, a new fetch starts and the user must tap
                // again once it returns.
                getBlessing();
            }
        } else if (R.id.dumpling_card_send == view.getId()) {
            //发送图片
            sendPictures();
        }
    }

    /**
     * 获取祝福语
     */
    private void getBlessing() {
        // Fetches the blessing list in the background. A null result keeps any list already held,
        // so a failed refetch does not erase earlier blessings, and exceptions are ignored.
        new Dumpling_SinoAsyncTask<Void, Void, ArrayList<String>>(this) {

            @Override
            public ArrayList<String> before(Void... zero) throws Exception {
                return Dumpling_RemoteImpl.getInstance().getBlessing();
            }

            @Override
            public void after(ArrayList<String> strings) {
                if (strings != null) {
                    blessing = strings;
                }
            }

            @Override
            public void exception() {

            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is accepted whatever the resultCode. A null Uri still overwrites
        // resultImage, so sending then falls back to the fixed picture.
        if (SELECT_PHOTO_COMPLETE == requestCode && data != null) {
            //获取到选择的图片
            resultImage = data.getData();
            if (resultImage != null) {
                Log.e("resultImage", data.getData().toString() + "-----" + data.getData().getPath());
                Picasso.with(this).load(resultImage)
                        .placeholder(R.drawable.dumpling_card_photo_default)
                        .error(R.drawable.dumpling_card_photo_default)
                        .resize(imageWidth, imageHeight)
                        .centerCrop()
                        .into(cardPhoto);
            }
        }
    }

    //发送图片
    private void sendPictures() {
        Log.e("resultImage", "-----" + resultImage);
        // With no photo, the fixed path is saved and nothing is uploaded. With a photo, the upload
        // waits until the bucket check has finished and found the bucket; otherwise a toast is
        // shown and the tap does nothing.
        if (resultImage == null) {
            //如果没有选择图片
            saveCardInfo("FixedPicture/LJHYear/RetrG/578441yeargert89.png");
        } else {
            if (!checked) {
                Toast.makeText(getApplicationContext(), "Please wait a moment...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!exists) {
                Toast.makeText(getApplicationContext(), "没找到服务", Toast.LENGTH_SHORT).show();
                return;
            }
            //上传图片
            upload(resultImage);
        }
    }

    /**
     * 判断存储桶是否存在
     */
    private class CheckBucketExists extends AsyncTask<Object, Void, Boolean> {
        /**
         * Any exception from the check yields false, so onPostExecute still runs and marks the
         * check as done.
         */
        @Override
        protected Boolean doInBackground(Object... objects) {
            Dumpling_UpLoadImageUtil.getS3Client();
            boolean flag = false;
            try {
                flag = Dumpling_UpLoadImageUtil.doesBucketExist();
            } catch (Exception E) {
                Log.e(TAG, "CheckBucketExists Exce:" + E);
            }

            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                Log.v(TAG, "CheckBucketExists init success!");
            } else {
                Log.e(TAG, "CheckBucketExists init fail!");
            }
            // checked is set whether or not the bucket was found, so sendPictures then reports the
            // missing service instead of asking the user to wait.
            checked = true;
            exists = result;

        }
    }

    //上传图片
    private void upload(Uri uri) {
        // The model performs the S3 transfer. Its success callback only posts UPLOAD_IMAGE_CODE,
        // so saveCardInfo is started from the handler on the main thread.
        Log.e("uploadUri", uri.toString());
        Dumpling_UploadModel uploadModel = new Dumpling_UploadModel(uri, mTransferManager, new Dumpling_UploadModel.ImageUploadListener() {
            @Override
            public void success() {
                //上传成功
                handler.obtainMessage(UPLOAD_IMAGE_CODE).sendToTarget();
            }
        });
        uploadModel.upload();
    }

    /**
     * Created on the main thread, so messages are handled there. The image name is read from the
     * static Dumpling_FileUtils.imageFileName when the message arrives, so it must hold the
     * uploaded name by then.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (UPLOAD_IMAGE_CODE == msg.what) {
                //上传完成
                saveCardInfo(Dumpling_FileUtils.imageFileName);
            }
        }
    };

    //保存卡卷相关文字
    private void saveCardInfo(final String imagPath) {
        // First of two server calls; the card text is read inside the background task when it
        // runs. Only code 100 leads on to sendCardInfo with the same path. Any other code ends
        // silently, while a null result or an exception shows a network-error toast.
        new Dumpling_SinoAsyncTask<Void, Void, Dumpling_BaseVo>(this) {

            @Override
            public Dumpling_BaseVo before(Void... zero) throws Exception {
                return Dumpling_RemoteImpl.getInstance().saveCard(imagPath,
                        editText.getEditableText().toString(), sendType);
            }

            @Override
            public void after(Dumpling_BaseVo dumpling_baseVo) {
                if (dumpling_baseVo != null) {
                    if (100 == dumpling_baseVo.getCode()) {
                        //发送卡片
                        sendCardInfo(imagPath);
                    }
                } else {
                    Toast.makeText(Dumpling_CongratulationCardActivity.this, "访问网络失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void exception() {
                Toast.makeText(Dumpling_CongratulationCardActivity.this, "访问网络失败", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    private void sendCardInfo(final String imagPath) {
        // Second step: registers the card with newCard using the same path, text and sendType. The
        // returned card is only null-checked, so success shows nothing.
        new Dumpling_SinoAsyncTask<Void, Void, Dumpling_NewCardVo>(this){

            @Override
            public Dumpling_NewCardVo before(Void... params) throws Exception {
                return Dumpling_RemoteImpl.getInstance().newCard(imagPath, editText.getEditableText().toString(), sendType);
            }

            @Override
            public void after(Dumpling_NewCardVo dumpling_newCardVo) {
                if (dumpling_newCardVo == null){
                    Toast.makeText(Dumpling_CongratulationCardActivity.this,"访问网络失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void exception() {
                Toast.makeText(Dumpling_CongratulationCardActivity.this,"访问网络失败",Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
