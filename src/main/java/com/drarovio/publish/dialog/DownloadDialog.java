/*
 * Fetches a file by URL into the app's download directory, with a blocking progress dialog shown
 * while it loads. start builds the local path from the download directory and the file name taken
 * from the URL. If a file with that name already exists, it is handed to the callback at once,
 * with no network call and no progress dialog. Otherwise the download runs, and when it finishes
 * the progress dialog is dismissed and the result goes to the callback. A failed download shows a
 * toast and never calls the callback.
 */
package com.drarovio.publish.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.FileUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.ToastUtils;

import java.io.File;

public class DownloadDialog {
    private Context mContext;
    /**
     * Built once in the constructor and reused by every start call, so several calls share one
     * spinner.
     */
    private ProgressDialog progressDialog;
    private String file_path;
    private String file_name;

    public interface DownloadDialogCallback {
        void onSuccess(File file);
    }

    public DownloadDialog(Context context) {
        this.mContext = context;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.loading));
        // The spinner cannot be cancelled by back or an outside touch, so it only goes away
        // through the download callbacks.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void start(String url, DownloadDialogCallback callback) {
        file_path = FileUtils.getDownloadPath(mContext);
        file_name = FileUtils.getFileNameFromUrl(url);
        // 检查本地有没有下载文件
        File local_file = new File(file_path, file_name);
        // Only the existence of a file with the same name is checked, so a file already at that
        // path counts as downloaded whatever its contents.
        if (local_file.exists()) {
            callback.onSuccess(local_file);
        } else {
            // 开始加载
            progressDialog.show();
            // 开始下载文件
            HttpUtils.download(url, new FileCallback(file_path, file_name) {
                @Override
                public void onSuccess(Response<File> response) {
                    progressDialog.dismiss();
                    callback.onSuccess(response.body());
                }

                @Override
                public void onError(Response<File> response) {
                    // The base error handling runs before the spinner is dismissed and the failure
                    // toast is shown.
                    super.onError(response);
                    progressDialog.dismiss();
                    ToastUtils.showShort(mContext, R.string.load_fail);
                }
            });
        }
    }

}
