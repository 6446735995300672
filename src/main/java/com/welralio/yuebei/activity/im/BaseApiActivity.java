/*
 * Base activity that receives sea_monster ApiCallback results and forwards each one to the UI
 * thread, where subclasses handle it through onCompleteResult or onFailureResult. It also owns one
 * spinner progress dialog. showProgress creates that dialog lazily, and dismissProgress releases
 * it, so a later show builds a fresh one.
 */
package com.welralio.yuebei.activity.im;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.sea_monster.exception.BaseException;
import com.sea_monster.network.AbstractHttpRequest;
import com.sea_monster.network.ApiCallback;

public abstract class BaseApiActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Null until the first showProgress call, and set back to null after a dismissal.
     */
    protected ProgressDialog progressDialog;

    // 获取失败后处理
    public abstract void onFailureResult(AbstractHttpRequest request, BaseException error);

    // 获取成功后处理
    public abstract void onCompleteResult(AbstractHttpRequest request, Object result);

    /**
     * 显示进度条
     */
    public void showProgress(String message) {
        try {
            // Reused while non-null, so repeated calls update one dialog instead of creating
            // another.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(BaseApiActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // A null or empty message keeps whatever text the dialog already shows.
            if (!TextUtils.isEmpty(message)) progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除进度条
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(AbstractHttpRequest request, Object result) {
        // Final copies let the anonymous Runnable capture the parameters.
        final AbstractHttpRequest request0 = request;
        final Object result0 = result;

        // Posting to the UI thread lets subclass handlers update views regardless of which thread
        // invoked onComplete.
        BaseApiActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onCompleteResult(request0, result0);
            }
        });
    }

    @Override
    public void onFailure(AbstractHttpRequest request, BaseException error) {
        final AbstractHttpRequest request0 = request;
        final BaseException error0 = error;

        BaseApiActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFailureResult(request0, error0);
            }
        });
    }

}
