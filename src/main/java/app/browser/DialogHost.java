/*
 * Personal screen inside HomeActivity. It shows the current user's id and name, the app version,
 * and a last-sync label for each of three sync rows read from the "cowidentification" preferences.
 * It also shows a Bluetooth device name that arrives over EventBus. Clicks go through onClick to
 * photo picking, the Bluetooth settings screens, logout confirmation, name editing, the update
 * check and three sync actions. Each sync action shows a WaitDialog and starts an EasyHttp GET
 * whose task object receives this fragment both as owner and as OnHttpListener. EventBus
 * registration in initData is paired with unregistration in onDestroy.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import app.config.AppConfig;

import com.hjq.http.listener.OnHttpListener;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.http.request.CodeByZdlbRequest;
import com.solvelin.newhope.http.request.DownloadCowRecordRequest;
import com.solvelin.newhope.http.request.DownloadUserRequest;
import com.solvelin.newhope.other.UpdateManager;
import com.solvelin.newhope.ui.activity.BluetoothSetting;
import com.solvelin.newhope.ui.activity.BluetoothSettingTwo;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.ImageActivity;
import com.solvelin.newhope.ui.activity.PhotoActivity;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.ConfirmDialog;
import com.solvelin.newhope.ui.dialog.InputDialog;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人页面
 */

public final class DialogHost extends AppFragment<HomeActivity> implements OnHttpListener {

    private static final String TAG = "PersonalFragment";

    @BindView(R.id.iv_person_data_avatar)
    ImageView mAvatarView;

    @BindView(R.id.sb_person_data_id)
    SettingBar mIDView;

    @BindView(R.id.sb_person_data_name)
    SettingBar mNameView;
    @BindView(R.id.sb_person_data_blueseting)
    SettingBar blueSetting;

    @BindView(R.id.sb_person_data_blueseting2)
    SettingBar blueSetting2;

    @BindView(R.id.loginout)
    AppCompatButton loginout;
    @BindView(R.id.sb_person_check_update)
    SettingBar check_update;

    /**
     * Application and user are cached in initData; the dictionary sync and update check use this
     * cached user, while the cow and employee syncs fetch the user again from the application.
     */
    MyApplication application;
    TSysMobileUser currentUser;
    /**
     * Holds the last picked photo; stays null until a photo is selected, which sends avatar taps
     * to the picker instead of the viewer.
     */
    String avatarUrl;

    @BindView(R.id.tbSyncow)
    SettingBar tbSyncow;
    @BindView(R.id.tbjbxx)
    SettingBar tbjbxx;
    @BindView(R.id.tbzd)
    SettingBar tbzd;

    /**
     * Assigned only in initView and read in initData, so initView has to run first or the label
     * lookups fail.
     */
    SharedPreferences preferences;
    /**
     * Set in initData from the application's database config and handed to UpdateManager when the
     * update row is tapped.
     */
    org.xutils.DbManager dbManager = null;

    public static DialogHost newInstance() {
        return new DialogHost();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initData() {
        GlideHelper.with(getActivity())
                .load(R.drawable.ic_head_placeholder)
                .placeholder(R.drawable.ic_head_placeholder)
                .error(R.drawable.ic_head_placeholder)
                .circleCrop()
                .into(mAvatarView);
        String defaultPCD = defaultProvince + defaultCity + defaultDistrict;
        application = (MyApplication) getActivity().getApplication();
        currentUser = application.getCurrentUser();
        // currentUser comes from the application, so a user must already be logged in when this
        // screen initialises.
        mIDView.setRightText(currentUser.getUserid());
        mNameView.setRightText(currentUser.getUsername());
        dbManager = data.db.DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // Each sync row shows the value stored under its own key, or the placeholder text when
        // nothing has been stored yet.
        tbSyncow.setRightText(preferences.getString("tbSyncow", "请先同步"));
        tbjbxx.setRightText(preferences.getString("tbjbxx", "请先同步"));
        tbzd.setRightText(preferences.getString("tbzd", "请先同步"));
        check_update.setRightText("V" + AppConfig.VERSION_NAME);
        // Subscribes handleEvent so it receives Bluetooth name events; onDestroy removes this
        // subscription.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initView() {
        // Every id listed here is routed to onClick, and each one has a case in its switch.
        setOnClickListener(new int[]{R.id.iv_person_data_avatar, R.id.fl_person_data_head, R.id.sb_person_data_name, R.id.sb_person_data_blueseting,
                R.id.loginout, R.id.sb_person_data_blueseting2, R.id.tbSyncow, R.id.tbjbxx, R.id.tbzd, R.id.sb_person_check_update});
        preferences = getActivity().getSharedPreferences("cowidentification", 0);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Uses the opposite of the base class's swipe-back setting.
        return !super.isSwipeBackEnabled();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_person_data_head:
                // 跳转到头像选择界面
                PhotoActivity.start(getAttachActivity(), new PhotoActivity.OnPhotoListener() {

                    @Override
                    public void onSelected(String fileName) {
                        // Remembering the file name lets a later tap on the avatar open this
                        // picture full screen.
                        avatarUrl = fileName;
                        GlideHelper.with(getActivity())
                                .load(fileName)
                                .placeholder(R.drawable.ic_head_placeholder)
                                .error(R.drawable.ic_head_placeholder)
                                .circleCrop()
                                .into(mAvatarView);
                    }

                    @Override
                    public void onCancel() {
                        toast("取消");
                    }
                });
                break;
            case R.id.iv_person_data_avatar:
                // With no picked photo (null or empty), the tap is redirected to the head-frame
                // case, which opens the photo picker.
                if (avatarUrl != null && !"".equals(avatarUrl)) {
                    ImageActivity.startSingle(getActivity(), avatarUrl);
                } else {
                    onClick(findViewById(R.id.fl_person_data_head));
                }
                break;
            case R.id.sb_person_data_blueseting:
                startActivity(BluetoothSetting.class);
                break;
            case R.id.sb_person_data_blueseting2:
                startActivity(BluetoothSettingTwo.class);
                break;
            case R.id.loginout:// 退出登录

                // The confirm and cancel choices are handled by LogoutConfirmListener, which
                // receives this fragment.
                new ConfirmDialog.Builder(getContext())
                        .setTitle("提醒")
                        .setMessage("确定要退出吗？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new LogoutConfirmListener(this))
                        .show();
                break;
            case R.id.sb_person_data_name:
                // 姓名
                new InputDialog.Builder(getContext())
                        .setTitle(getString(R.string.personal_data_name_hint))
                        .setContent(mNameView.getRightText())
                        .setListener(new InputDialog.DialogListener() {

                            @Override
                            public void onResult(BaseDialog dialog, String content) {
                                updateName(dialog, content);
                            }
                        })
                        .show();
                break;
            case R.id.tbzd:// 同步字典
                // The dictionary row runs syncUser, the basic-info row runs loadEmployees and the
                // cow row runs loadUserData.
                syncUser(currentUser);
                break;
            case R.id.tbjbxx:// 同步基本信息
                loadEmployees();
                break;
            case R.id.tbSyncow:// 同步奶牛
                loadUserData();
                break;
            case R.id.sb_person_check_update:// 更新
                // The checker receives the cached user's id and the database opened in initData.
                UpdateManager updateManager = new UpdateManager(getActivity(), currentUser.getUserid(), dbManager);
                updateManager.checkUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 修改用户名称
     *
     * @param dialog
     * @param name
     */
    public void updateName(BaseDialog dialog, String name) {
        // Only the on-screen label changes, and only when the new text differs; this method saves
        // nothing and sends no request.
        if (!mNameView.getRightText().equals(name)) {
            mNameView.setRightText(name);
        }
    }


    // handle sync
    private String defaultProvince = "广东省";
    private String defaultCity = "广州市";
    private String defaultDistrict = "天河区";

    /**
     * Counts calls to onSyncTaskDone and is never reset: the first and second calls do nothing,
     * the third dismisses the dialog passed with it, and a fourth sees 4, so it does not match.
     */
    private int loadCount = 0;

    /**
     * 同步奶牛
     */
    private void loadUserData() {
        /* 同步 */
        WaitDialog.Builder builder = new WaitDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.common_loading));
        // The dialog is open before the request starts and is handed to CowRecordSyncUiTask;
        // nothing in this method closes it.
        final BaseDialog dialog = builder.show();
        MyApplication application = (MyApplication) getActivity().getApplication();
        TSysMobileUser user = application.getCurrentUser();

        // Tenant id is the user's department and user id the user's id; this fragment is passed
        // twice, as owner and as the HTTP listener.
        com.hjq.http.EasyHttp.get(getActivity()).api(new DownloadCowRecordRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
                .request(new CowRecordSyncUiTask(this, this, dialog));
    }

    /**
     * 同步基本信息
     */
    private void loadEmployees() {

        /* 同步 */
        WaitDialog.Builder builder = new WaitDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.common_loading));
        final BaseDialog dialog = builder.show();
        MyApplication application = (MyApplication) getActivity().getApplication();
        TSysMobileUser user = application.getCurrentUser();

        // Same pattern as loadUserData, but with the user download request and EmployeeSyncUiTask.
        com.hjq.http.EasyHttp.get(getActivity()).api(new DownloadUserRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
                .request(new EmployeeSyncUiTask(this, this, dialog));
    }

    @Override
    public void onStart(Call call) {
        super.onStart(call);
    }

    /**
     * The listener's success and failure hooks are no-ops here.
     */
    @Override
    public void onSucceed(Object o) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }

    /**
     * Despite its name, it sends the code request with an empty zdlb and the given user's id.
     * Context, database, preferences and dialog all come from the caller instead of this
     * fragment's fields.
     */
    public void downloadCowInfo(final BaseDialog dialog, final Context context, TSysMobileUser user, org.xutils.DbManager database, SharedPreferences preferences) {
        com.hjq.http.EasyHttp.get(context).api(new CodeByZdlbRequest().setZdlb("").setUserId(user.getUserid()))
                .request(new CodeSaveDataSyncTask(this, this, database, preferences, dialog));
    }

    /**
     * Sends the user download request for the given user's department and id, and passes the
     * caller's database, preferences and dialog to EmployeeSyncTask.
     */
    public void downloadEmployees(final BaseDialog dialog, final Context context, TSysMobileUser user, org.xutils.DbManager database, SharedPreferences preferences) {
        com.hjq.http.EasyHttp.get(context).api(new DownloadUserRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
                .request(new EmployeeSyncTask(this, this, database, preferences, dialog));
    }

    /**
     * Sends the cow-record request with the tenant and user ids exactly as given, rather than
     * taking them from a user object.
     */
    public void downloadDepart(final BaseDialog dialog, final Context context, String tenantId, String userId, org.xutils.DbManager database, SharedPreferences preferences) {
        com.hjq.http.EasyHttp.get(context).api(new DownloadCowRecordRequest().setTenantId(tenantId).setUserId(userId))
                .request(new CowRecordSyncTask(this, this, database, preferences, dialog));
    }

    /**
     * The parameter shadows the currentUser field; the onClick caller passes the field itself.
     */
    private void syncUser(final TSysMobileUser currentUser) {
        WaitDialog.Builder builder = new WaitDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.common_loading));
        final BaseDialog dialog = builder.show();
        // Unlike the dictionary request in TestFragment, this one also carries the user's id.
        com.hjq.http.EasyHttp.get(getActivity()).api(new CodeByZdlbRequest().setZdlb("").setUserId(currentUser.getUserid()))
                .request(new CodeSaveDataSyncUiTask(this, this, dialog));
    }

    void onSyncTaskDone(BaseDialog dialog) {
        loadCount++;
        // Only an exact count of 3 dismisses the dialog, so the dialog of any later completion
        // stays open here.
        if (loadCount == 3) {
            dialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so the view updates below can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // For type "2", the object is a string, and the part after the first dash is shown. For
        // example, "BT-Printer" shows "Printer" and "A-B-C" shows "B". "x-" splits to a single
        // item, because trailing empties are dropped, so nothing changes.
        if (carrier.getEventType().equals("2")) {
            String tempName = (String) carrier.getObject();
            if(tempName.contains("-")) {
                String[] items = tempName.split("-");
                if (items.length > 1) {
                    String name = items[1];
                    blueSetting2.setRightText(name);
                }
            }
        }else if(carrier.getEventType().equals("3")){
            blueSetting2.setRightText("");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the register call in initData, so the destroyed fragment
        // receives no further events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
