/*
 * Signs a user in: a click checks that the account and password are filled, shows a wait dialog
 * and posts both to the server. On success the returned user replaces the stored one in the local
 * table, and a sync service starts if no sync mark exists yet. Then the home screen opens and this
 * one closes.
 */
package com.solvelin.newhope.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;
import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PasswordLoginRequest;
import com.solvelin.newhope.other.DownloadService;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import app.net.http.HttpResult;
import app.net.http.RequestManager;
import app.util.StringUtils;
import butterknife.BindView;
import data.db.DatabaseFactory;

/**
 * Login: the farm server checks the login id and password; the user it answers is stored for
 * the other screens, then the home screen opens.
 */
public final class LoginActivity extends MyActivity {

    /**
     * Extra that prefills the account field.
     */
    private static final String PHONE = "phone";

    @BindView(R.id.et_login_account)
    ClearEditText accountView;
    @BindView(R.id.et_login_password)
    ClearEditText passwordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.btn_login);
        accountView.setText(getIntent().getStringExtra(PHONE));
    }

    @Override
    public void onClick(View view) {
        // Only the account is trimmed; the password is sent exactly as typed.
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (StringUtils.isEmpty(account)) {
            toast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        // The dialog is dismissed in both callbacks, so it stays up for exactly the life of the
        // request.
        BaseDialog dialog = new WaitDialog.Builder(this).setMessage(getString(R.string.common_loading)).show();
        RequestManager.post(this)
                .api(new PasswordLoginRequest().setLoginid(account).setPwd(password))
                .request(new HttpCallback<HttpResult<TSysMobileUser>>(this) {

                    @Override
                    public void onSucceed(HttpResult<TSysMobileUser> result) {
                        dialog.dismiss();
                        login(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        dialog.dismiss();
                        // Passes the failure on to this screen's onFail, which shows its message
                        // as a toast.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Stores the user and opens the home screen. The first login on this device syncs cows, staff
     * and codes through DownloadService; later ones sync from the home screen itself.
     */
    private void login(TSysMobileUser user) {
        MyApplication application = (MyApplication) getApplication();
        try {
            DbManager db = DatabaseFactory.getDb(application.getDbConfig());
            // Deleting every row before saving leaves one user in the table, the one that
            // getCurrentUser reads with findFirst.
            db.delete(TSysMobileUser.class);
            db.save(user);
        } catch (DbException e) {
            toast(e.getMessage());
            return;
        }
        // Drops the user cached in MyApplication, so the next getCurrentUser reads the row just
        // saved.
        application.clearLoginInfo();
        SharedPreferences preferences = getSharedPreferences("cowidentification", MODE_PRIVATE);
        // The key's presence, whatever its value, decides whether DownloadService runs, and the
        // same answer reaches the home screen as server_state.
        boolean synced = preferences.contains("tbSyncow");
        if (!synced) {
            startService(new Intent(this, DownloadService.class));
        }
        startActivity(new Intent(this, HomeActivity.class).putExtra("server_state", synced));
        // Closing the login screen keeps the back key from returning to it.
        finish();
    }
}
