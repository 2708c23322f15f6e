/*
 * On confirmation, logs the current user out. It reads the login id, clears the stored login info,
 * deletes the TSysMobileUser rows, opens LoginActivity with the id under "phone", and finishes the
 * host.
 */
package app.browser;

import android.content.Intent;
import android.os.Bundle;

import com.solvelin.newhope.ui.activity.LoginActivity;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.ConfirmDialog;
import com.hjq.base.BaseDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmListener {

    final DialogHost fragment;

    LogoutConfirmListener(DialogHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // The login id is captured first so it can still be passed to the login screen after the
        // stored login info is cleared.
        String phone = fragment.application.getCurrentUser().getUserloginid();
        fragment.application.clearLoginInfo();
        try {
            fragment.dbManager.delete(TSysMobileUser.class);
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            Intent ttmpIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            ttmpIntent.putExtras(bundle);
            fragment.startActivity(ttmpIntent);
            fragment.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
