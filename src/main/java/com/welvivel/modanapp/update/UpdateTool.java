/*
 * Checks a server for a newer app version and, when one is found, offers a dialog that downloads
 * the APK and hands it to the installer. isUpdateAPK posts a signed version request, stores the
 * response in the static appUpdateVo and the request time in lTime, then calls showDialog on the
 * singleton. initUpdateTool must run before getInstance or isUpdateAPK, because both rely on the
 * static instance. Both dialogs read getForcible from appUpdateVo, so a successful check or
 * setAppUpdateVo has to come first. showDialog stores the caller's Context, which the permission
 * checks and callbacks then cast to Activity.
 */
package com.welvivel.modanapp.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AppUpdateVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import talex.zsw.baselibrary.util.ApkUtils;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;

/**
 * Receives EasyPermissions results for the storage and install-package requests that showDialog
 * makes; one shared instance is kept in a static field.
 */
public class UpdateTool implements EasyPermissions.PermissionCallbacks
{
    // 升级弹窗
    AlertDialog dialog = null;
    /**
     * The download is written and installed under this one name, so writer and installer always
     * agree on the file.
     */
    public static String apkName = "modan.apk";
    /**
     * Stays null until showDialog runs; the permission checks and permission callbacks depend on
     * it afterwards.
     */
    private Context context;

    private static UpdateTool updateTool;
    /**
     * Filled by a successful isUpdateAPK response or by setAppUpdateVo; it carries the forcible
     * flag, wait time, version, memo and download link.
     */
    private static AppUpdateVo appUpdateVo;
    //请求时间
    private static long lTime = 0;
    // 初始化升级管理器
    public static void initUpdateTool() {
        // The instance is created once; later calls keep it but still choose apkName again.
        if (updateTool == null) {
            updateTool = new UpdateTool();
        }

        // isReqsrc picks the release file name, otherwise the beta file name is used.
        if(ApkUtils.isReqsrc)
            apkName = "modan.apk";
        else
            apkName = "modan_beta.apk";
    }

    public static UpdateTool getInstance() {
        if (updateTool == null) {
            // Fails fast when initUpdateTool has not been called yet.
            throw new NullPointerException("updateTool not init");
        }
        return updateTool;
    }

    /**
     * 如果有sdcard則返回true，否則返回false
     */
    public static boolean hasSdcard(){
        String sdcardstate = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts as having external storage; read-only or other
        // states return false.
        if (sdcardstate.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static AppUpdateVo getAppUpdateVo() {
        return appUpdateVo;
    }
    public static void  setAppUpdateVo(AppUpdateVo appUpdateVovo){
        appUpdateVo=appUpdateVovo;
    }
    /**
     * Builds a non-cancelable dialog showing content and wires the later and update buttons. The
     * storage and install permission requests run as soon as the dialog is shown, not when update
     * is tapped.
     */
    public void showDialog(final int count, String title, String content, final String downloadUrl, final Context context) {
        this.context=context;

        View v = LayoutInflater.from(context).inflate(R.layout.update_dialog_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setCancelable(false)
                .show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from a dimension resource and height wraps the content, so the transparent
        // window frames only the inflated layout.
        lp.width = context.getResources().getDimensionPixelSize(R.dimen.x520);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
        window.setAttributes(lp);

        TextView tvName = (TextView) v.findViewById(R.id.update_content);
        Button cancel = (Button) v.findViewById(R.id.update_later);
        Button update = (Button) v.findViewById(R.id.update_now);
        tvName.setText(content);

        // A forcible value of "1" hides the later button so only update remains; any other value
        // shows both.
        if (appUpdateVo.getForcible().equals("1"))
        {
            cancel.setVisibility(View.GONE);
            update.setBackground(context.getResources().getDrawable(R.drawable.update_tip_update_forcible_btn));
        }
        else
        {
            cancel.setVisibility(View.VISIBLE);
            update.setBackground(context.getResources().getDrawable(R.drawable.update_tip_update_btn));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Postpones the next prompt by waittime seconds from the time of the check, e.g.
                // lTime 1000 and waittime "3600" store "4600"; isUpdateAPK then shows the dialog
                // again only once a check runs with lTime above 4600.
                long lTimeDiff = lTime + Long.valueOf(appUpdateVo.getWaittime());
                SPUtils.put(context,"waittime",String.valueOf(lTimeDiff));
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Non-cancelable, so it stays until the download either finishes or fails.
                final ProgressDialog pBar = new ProgressDialog(context);

                pBar.setCanceledOnTouchOutside(false);
                pBar.setIndeterminate(false); //设置对话框中的组件该如何显示，true表示组件将显示相同的内容，false的话则显示不同的内容

                pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  //水平进度条

                pBar.setCancelable(false);
                pBar.show();
                final Request request = new Request.Builder()
                        .url(downloadUrl)
                        .build();
                // enqueue runs the callbacks off the main thread, so UI work is posted through
                // runOnUiThread; that cast needs context to be an Activity, otherwise a
                // ClassCastException is thrown.
                final Call call = new OkHttpClient().newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 回调不在主线程，提示需切回UI线程
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pBar.dismiss();
                                Toast.makeText(context,"请求失败，请检查网络",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        boolean saved = false;
                        try {
                            // 储存下载文件的目录
                            String savePath = isExistDir(context,"download");
                            is = response.body().byteStream();
                            // The progress percentage is computed from this declared length.
                            long total = response.body().contentLength();
                            File file = new File(savePath, apkName);
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Float arithmetic, e.g. 1024 of 4096 bytes gives 1024/4096*100 =
                                // 25.
                                int progress = (int) (sum * 1.0f / total * 100);
                                // 下载中
                                pBar.setIndeterminate(false);
                                pBar.setMax(100);
                                pBar.setProgress(progress);
                            }
                            fos.flush();
                            // Marks the file as fully written so that an exception thrown later by
                            // the install step does not show the download-failed toast.
                            saved = true;
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,"下载完成",Toast.LENGTH_SHORT).show();
                                    pBar.dismiss();
                                }
                            });

                            // Runs on the callback thread right after the completion toast is
                            // posted, using the same directory and name the bytes were written to.
                            ApkUtils.install(context,savePath,apkName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 安装失败时下载已完成，不再提示下载失败
                            if (!saved) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pBar.dismiss();
                                        Toast.makeText(context,"下载失败",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } finally {
                            // Each stream is closed in its own try so that a failing close on one
                            // does not skip closing the other.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
            }
        });
        // Runtime permissions exist from M onward; the install-packages permission is checked only
        // on O and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            checkWriPermission();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                checkApkPermission();
            }

        }
    }
    /**
     * Asks for external storage write access only when it is missing; both requests share request
     * code 16061, so the callbacks cannot tell them apart by code.
     */
    private void checkWriPermission()
    {
        String[] writePermissions ={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(context, writePermissions[0]))
        {
            EasyPermissions.requestPermissions((Activity) context, "安装apk需要写入权限", 16061, writePermissions[0]);
        }
    }
    private void checkApkPermission()
    {
        String[] writePermissions ={Manifest.permission.REQUEST_INSTALL_PACKAGES};
        if (!EasyPermissions.hasPermissions(context, writePermissions[0]))
        {
            EasyPermissions.requestPermissions((Activity) context, "安装apk需要安装权限", 16061, writePermissions[0]);
        }
    }
    /**
     * Acts only when a permission was permanently denied, sending the user to the app settings
     * screen; an ordinary denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 当用户未授权时
        if (EasyPermissions.somePermissionPermanentlyDenied((Activity) context, perms)) {
            // 用户勾选了“不再询问”并拒绝了权限申请，引导去设置页
            new AppSettingsDialog.Builder((Activity) context).build().show();
        }
    }

    /**
     * Granted permissions need no follow-up here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Left empty, so raw permission results are ignored in this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
    /**
     * Callback for the confirm button of showUpDevDialog.
     */
    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener confirmClick;

    /**
     * Reuses the update layout with a version title but starts no download; it keeps the dialog in
     * the field so cloUpDevDialog can close it, and confirmation is passed to the listener.
     */
    public void showUpDevDialog(String verName, String desc, final Context context,final OnClickListener onClickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.update_dialog_layout, null);
        dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setCancelable(false)
                .show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDimensionPixelSize(R.dimen.x520);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
        window.setAttributes(lp);

        TextView tvTitle = (TextView) v.findViewById(R.id.update_tip_tip);
        TextView tvName = (TextView) v.findViewById(R.id.update_content);
        Button cancel = (Button) v.findViewById(R.id.update_later);
        Button ok = (Button) v.findViewById(R.id.update_now);

        tvTitle.setText("最新版本: " + verName);
        tvName.setText(desc);

        if (appUpdateVo.getForcible().equals("1"))
        {
            cancel.setVisibility(View.GONE);
            ok.setBackground(context.getResources().getDrawable(R.drawable.update_tip_update_forcible_btn));
        }
        else
        {
            cancel.setVisibility(View.VISIBLE);
            ok.setBackground(context.getResources().getDrawable(R.drawable.update_tip_update_btn));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the listener runs, so the listener can open new
                // UI without this dialog still on top.
                onClickListener.onClick();
            }
        });
    }

    /**
     * Does nothing if the dialog was never shown or is already closed.
     */
    public void cloUpDevDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * 创建下载文件夹
     *
     * @param dirPath
     * @return 文件夹绝对路径，无外部存储时返回null
     */
    public String isExistDir(Context context, String dirPath) throws Exception
    {
        // Returns null when external storage is not mounted, so callers can receive a null path.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File downloadFile = new File(Environment.getExternalStorageDirectory(), dirPath);
            // mkdirs also returns false when the directory already exists; createNewFile then
            // finds the path present and leaves it as it is.
            if (!downloadFile.mkdirs())
            {
                downloadFile.createNewFile();
            }
            String absolutePath = downloadFile.getAbsolutePath(); // 通过该方法得到手机上真实路径
            System.out.println("downloadAPKPath::" + absolutePath);
            return absolutePath;
        }
        return null;
    }
    /**
     * Works asynchronously and returns false regardless of the outcome; an available update only
     * shows up through showDialog, which runs from the success callback.
     */
    public static boolean isUpdateAPK(final Context context){
        // 请求升级接口，根据返回结果进行判断是否需要升级
        lTime = System.currentTimeMillis() / 1000L;
        String token=(String)SPUtils.get(context,"token","");
        Map<String, String> resmap = new HashMap<>();
        resmap.put("appid", "1234");
        resmap.put("motime", String.valueOf(lTime));
        resmap.put("systype", String.valueOf(1));

        //正式包附带reqsrc=1
        if(ApkUtils.isReqsrc) {
            resmap.put("reqsrc", String.valueOf(1));
        }

        // The signature covers exactly the map built above, so every parameter posted below,
        // including the optional reqsrc, has to be added to the map in the same way.
        String signStr = Constants.signMD5("SIGN_KEY_PLACEHOLDER", resmap);

        // Tagging with the context lets OkGo group the request under that tag.
        PostRequest request=OkGo.post(Constants.getServerHost(Constants.URL_GET_APP_VERSION))
                .tag(context)
                .params("appid", "1234")
                .params("motime", String.valueOf(lTime))
                .params("systype", String.valueOf(1))
                .params("sign", signStr);

        if(ApkUtils.isReqsrc)
        {
            request.params("reqsrc", String.valueOf(1));
        }

        request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    KLog.json(s);
                    _ResponseVo responseVo= JsonUtil.getObject(s,_ResponseVo.class);
                    System.out.println("jdoe::"+s);
                    // Only code 10000 is handled; any other code ends the check silently.
                    if(responseVo.getCode()==10000){
                        appUpdateVo=JsonUtil.getObjectFromObject(responseVo.getData(),AppUpdateVo.class);
                        String apkVer= AppUtils.getAppVersionName(context);
                        if(GoDevActivUtil.compareVersion(appUpdateVo.getAppver(),apkVer)>0){
                            boolean isShowUpdateDialog=false;
                            // With no stored waittime the dialog always shows; otherwise it shows
                            // only when lTime is strictly greater, e.g. stored 4600 hides it at
                            // lTime 4000 and shows it at 5000.
                            if(!StringUtils.isBlank((String)SPUtils.get(context, "waittime", ""))){
                                long waittime= Long.valueOf((String)SPUtils.get(context, "waittime", ""));
                                isShowUpdateDialog= lTime > waittime;
                            }else{
                                isShowUpdateDialog=true;
                            }
                            Log.d("UpdateTool","app need update");
                            // The memo is passed through replaceString with the given escape
                            // strings before it reaches the dialog text.
                            appUpdateVo.setUpdmemo(StringUtils.replaceString(appUpdateVo.getUpdmemo(),"\\\\n","\\\n",false));
                            // Goes through the static instance, which is why initUpdateTool must
                            // have run first.
                            if(isShowUpdateDialog)
                            updateTool.showDialog(1,appUpdateVo.getAppver(),appUpdateVo.getUpdmemo(),appUpdateVo.getDwnlnk(),context);
                        }
                    }

                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    KLog.d(response);
                    // Shows a network-failure toast and then leaves the rest of the error handling
                    // to the base callback.
                    Toast.makeText(context,"请求失败，请检查网络",Toast.LENGTH_SHORT).show();
                    super.onError(call, response, e);
                }
            });
        return false;
    }
}
