/*
 * Asks for storage and camera access through EasyPermissions and reports success through
 * OnPermissionBack. askPermissions calls back at once when both are held; otherwise it starts a
 * request under code 200 with a rationale listing what is missing. The host forwards results to
 * the public handlers. Grants call back only when every permission is now held. Denials show the
 * app settings dialog for a permanent refusal, or else a retry dialog that can finish the
 * activity.
 */
package com.drarovio.publish.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.publish.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 说明：EasyPermission 封装工具类
 */
@SuppressWarnings("All")
public class PermissionUtils {

    /**
     * Each result handler ignores request codes other than this one.
     */
    private static final int Code = 200;
    //检查权限
    private String[] PERMS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Cast to Activity by getActivity, so the constructor needs an Activity whenever a request or
     * dialog is shown.
     */
    private Context mContext;
    private AlertDialog mAlertDialog;
    private OnPermissionBack mOnPermissionBack;

    /**
     * @param mContext
     * @param mOnPermissionBack
     */
    public PermissionUtils(Context mContext, OnPermissionBack mOnPermissionBack) {
        this.mContext = mContext;
        this.mOnPermissionBack = mOnPermissionBack;
    }

    private Activity getActivity() {
        return (Activity) mContext;
    }

    private String getRationale() {
        List<String> sList = new ArrayList<>();
        // Each check runs only if PERMS has that index and the permission is still missing; with
        // camera granted but storage not, the text ends with a single line numbered 1 for storage.
        if (PERMS.length > 0 && !EasyPermissions.hasPermissions(mContext, PERMS[0])) {
            sList.add("读写手机存储中的内容");
        }
        if (PERMS.length > 1 && !EasyPermissions.hasPermissions(mContext, PERMS[1])) {
            sList.add("使用手机摄像头");
        }
        if (PERMS.length > 2 && !EasyPermissions.hasPermissions(mContext, PERMS[2])) {
            sList.add("读写手机状态信息");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.permissions_require_rationale));
        for (int i = 0; i < sList.size(); i++) {
            // Numbering starts at 1, and each item goes on its own line after the base rationale
            // string.
            builder.append("\n" + (i + 1) + "、" + sList.get(i));
        }
        return builder.toString();
    }

    /**
     * 请求权限
     */
    public void askPermissions() {
        // When both permissions are held no dialog appears and the callback fires synchronously
        // inside this call.
        if (hasPermissions()) {
            onPermissionsCallback();
        } else {
            LogUtils.e("requestPermissions");
            EasyPermissions.requestPermissions(getActivity(), getRationale(), Code, PERMS);
        }
    }

    /**
     * 用户允许权限时的回调
     */
    public void onPermissionsCallback() {
        mOnPermissionBack.hasPermissions();
    }

    /**
     * 确保该权限通过
     *
     * @return
     */
    public boolean hasPermissions() {
        return EasyPermissions.hasPermissions(mContext, PERMS);
    }

    /**
     * 永久拒绝权限
     *
     * @param deniedPermissions
     * @return
     */
    private boolean somePermissionPermanentlyDenied(List<String> deniedPermissions) {
        return EasyPermissions.somePermissionPermanentlyDenied(getActivity(), deniedPermissions);
    }

    /**
     * 权限请求成功回调
     *
     * @param requestCode
     * @param perms
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.v("1、onPermissionsGranted=" + JsonUtils.toString(perms));
        // A partial grant also arrives here; the callback waits until hasPermissions confirms all
        // of PERMS.
        if (requestCode == Code && hasPermissions()) {
            onPermissionsCallback();
        }
    }

    /**
     * 权限请求失败回调
     *
     * @param requestCode
     * @param perms
     */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("2、onPermissionsDenied=" + JsonUtils.toString(perms));
        if (requestCode == Code) {
            // After a permanent refusal the system prompt is no longer shown, so the user is sent
            // to app settings instead.
            if (somePermissionPermanentlyDenied(perms)) {
                new AppSettingsDialog.Builder(getActivity())
                        .setTitle(R.string.permissions_require_title)
                        .setRationale(R.string.permissions_require_again)
                        .setPositiveButton(R.string.button_confirm)
                        .setNegativeButton(R.string.button_cancel)
                        .build()
                        .show();
            } else {
                showAlertDialog();
            }
        }
    }

    public void onRationaleAccepted(int requestCode) {
        LogUtils.d("3、onRationaleAccepted");
        if (requestCode == Code) {
            // mAlertDialog stays null until showAlertDialog has run once, hence the check.
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        }
    }

    public void onRationaleDenied(int requestCode) {
        LogUtils.e("4、onRationaleDenied");
        if (requestCode == Code) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        }
    }

    /**
     * 显示权限被拒绝弹窗
     */
    private void showAlertDialog() {
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.permissions_require_denied)
                .setCancelable(false)
                .setPositiveButton(R.string.button_request_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retrying re-enters askPermissions, which rebuilds the rationale for
                        // whatever is still missing.
                        askPermissions();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel closes the hosting activity rather than going on without
                        // permissions.
                        getActivity().finish();
                    }
                })
                .create();
        mAlertDialog.show();
    }


    /**
     * 权限接口
     */
    public interface OnPermissionBack {
        /**
         * Called each time all permissions are confirmed, which can happen more than once if
         * askPermissions is repeated.
         */
        void hasPermissions();
    }

}
