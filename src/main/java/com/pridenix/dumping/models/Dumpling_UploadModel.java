/*
 * Uploads one image file to S3 through the inherited TransferManager with public-read access. When
 * the transfer reports completion, it deletes the local file and tells the caller. The constructor
 * only prepares the progress listener, and upload() builds and submits the request.
 */
package com.pridenix.dumping.models;

import android.net.Uri;
import android.util.Log;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.pridenix.dumping.util.Dumpling_FileUtils;

import java.io.File;

/**
 * 图片上传的模型
 */
public class Dumpling_UploadModel extends Dumpling_TransferModel {

    /**
     * 上传结果的回调接口
     * 
     */
    public interface ImageUploadListener {

        /**
         * 图片上传成功.
         */
        void success();
    }

    private Uri imgUri; //图片的Uri
    private static final String TAG = "image-upload"; //TAG
    private File mFile; //对应的是图片信息的文件
    private ProgressListener mListener; //进度回调信息

    /**
     * 上传的模型总体逻辑
     * 
     * @param tmpUri
     * @param manager
     * @param listener
     */
    public Dumpling_UploadModel(Uri tmpUri, TransferManager manager, final ImageUploadListener listener) {
        super(manager);
        this.imgUri = tmpUri;
        // Wraps the caller's listener so that only the completion event triggers file deletion and
        // the success callback; every other progress event is ignored.
        mListener = new ProgressListener() { //最后回调
            @Override
            public void progressChanged(ProgressEvent progressEvent) {
                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                    if (null != mFile) {
                        mFile.delete(); //删除文件
                    }

                    listener.success(); //回调
                }
            }
        };
    }

    /**
     * 执行上传的动作
     */
    public void upload() {
        Log.v(TAG, "upload mfile:" + mFile);
        // The file is resolved from the Uri path on the first call and reused afterwards, so
        // repeated upload() calls send the same file.
        if (mFile == null) {
            mFile = new File(imgUri.getPath());// 圖片地址
        }
        if (mFile != null) {
            try {
                // The object key is whatever the static Dumpling_FileUtils.imageFileName holds
                // when upload() runs, not something derived from the Uri.
                PutObjectRequest req = new PutObjectRequest("pridenix", Dumpling_FileUtils.imageFileName, mFile);
                req.setGeneralProgressListener(mListener);
                req.setCannedAcl(CannedAccessControlList.PublicRead);
                Log.v(TAG, "upload req:" + req.getBucketName() + "," + req.getKey());
                getTransferManager().upload(req);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }
    }

}
