/*
 * Looks up cows in the local CowRecordModel table and keeps a caller-owned list of scanned cows in
 * step with its adapter and, in the plain variants, with a count view that has one character
 * coloured red; the Quiet variants do the same without the count view. The setup methods hook the
 * adapter's item clicks, the query button and the input field. An item click re-queries a listed
 * cow without adding it, while an ear-tag event resolves the tag to a cow number, refuses
 * duplicates and then queries with adding switched on. Every found cow goes to an
 * OnCowFoundListener, and the reset methods empty the list and close open order detail screens.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.support.ActivityStack;
import app.ui.adapter.TestListAdapter;
import com.hjq.toast.ToastUtils;

import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.ui.activity.order.OrderDetailActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TestBean;
import com.hjq.widget.layout.InfoView;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * 通过牛号或耳标号查询牛只并加入列表。
 */


public class CattleScanHelper {
    /**
     * Created on the first getInstance call; the class has no other fields, so every piece of
     * screen state arrives through method parameters and one instance can serve any screen.
     */
    private static CattleScanHelper instance;
    /**
     * Private so that instances come only from getInstance.
     */
    private CattleScanHelper() {
    }
    public static CattleScanHelper getInstance() {
        if (instance == null) {
            instance = new CattleScanHelper();
        }
        return instance;
    }


    /**
     * The handlers set up here capture beanList, the adapter and the listener, so later changes
     * the caller makes to beanList are seen when an item is clicked.
     */
    public void setupListeners(final MyActivity activity, final TestListAdapter testListAdapter,
                               final List<TestBean> beanList, final AppCompatTextView tv_query,
                               final TextView tvCount,
                               final AutoCompleteTextView autoCompleteTextView, final DbManager dbManager,
                               final OnCowFoundListener cowFoundListener) {


        Util.setDigitsOnlyInput(autoCompleteTextView);

        // Replaces any listener the adapter had before; the click position indexes beanList
        // directly, so the adapter must show beanList in the same order.
        testListAdapter.setListener(new OnItemActionListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // 点击列表项时查询该牛只
                queryCowAndAdd(activity, autoCompleteTextView, beanList.get(position).getTagId(), false,
                        dbManager, testListAdapter, beanList, tvCount, cowFoundListener);
            }

            // Long presses are deliberately left with no action.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // The query button hands the typed input to MultiTagAddClickListener, which gets this
        // helper and the same list, adapter, count view and cow listener.
        tv_query.setOnClickListener(new MultiTagAddClickListener(this, autoCompleteTextView, beanList, activity,
                dbManager, testListAdapter, tvCount, cowFoundListener));


        // Choosing a suggestion only hides the soft keyboard; it starts no query by itself.
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选中联想项后收起软键盘
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard is hidden only when the
                // service is available.
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

    }

    /**
     * 根据牛只ID加载系谱信息
     */
    public void queryCowAndAdd(MyActivity activity, AutoCompleteTextView autoCompleteTextView,
                               String tagId, boolean isAdd, DbManager dbManager, TestListAdapter testListAdapter,
                               List<TestBean> beanList, TextView tvCount, OnCowFoundListener cowFoundListener) {
        // 关闭弹框
        activity.hideLoading();
        // The input is cleared before the lookup, so it ends up empty whether or not the cow is
        // found.
        autoCompleteTextView.setText("");
        // 判断牛只是否存在
        try {
            // Every row whose cownum equals tagId is fetched but only the first is used; any
            // exception from the query, the list update or the listener ends the call with nothing
            // shown.
            List<CowRecordModel> cowRecordModels = dbManager.selector(CowRecordModel.class)
                    .where("cownum", "=", tagId)
                    .findAll();
            // An empty result only shows a toast: the list stays unchanged and the listener is not
            // called.
            if (cowRecordModels.size() > 0) {
                // With isAdd false, as for item clicks, the cow is reported to the listener but
                // not appended, so the list does not grow.
                if (isAdd){
                    // The new entry pairs the queried number with the barname of the first
                    // matching record; no duplicate check is made here, as callers check before
                    // passing isAdd true.
                    beanList.add(new TestBean(tagId, cowRecordModels.get(0).getBarname()));
                    testListAdapter.notifyDataSetChanged();
                    tvCount.setVisibility(View.VISIBLE);
                    // The count is formatted from R.string.cattle_num using the list size after
                    // the add, e.g. 5 when a fifth cow has just been appended.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(activity.getResources().getString(R.string.cattle_num, beanList.size()));
                    // Colours the single character at index 3 (end index 4 is exclusive) red, so
                    // the formatted text must be at least four characters long.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCount.setText(spannableStringBuilder);
                }

                // Called after the list and count are updated, so the listener already sees the
                // new size.
                cowFoundListener.onCowFound(cowRecordModels.get(0), tagId);

            } else {
                activity.toast("牛只不存在");
            }
        } catch (Exception e) {
        }
    }


    // ===== 不带 tvCount 参数的 setupListeners 版本 =====
    public void setupManualListeners(final MyActivity activity, final TestListAdapter testListAdapter,
                                    final List<TestBean> beanList, final AppCompatTextView tv_query,
                                    final AutoCompleteTextView autoCompleteTextView, final DbManager dbManager,
                                    final String duplicateMessage, final OnCowFoundListener cowFoundListener) {

        // Same flow as setupListeners but with no count view and one cow at most: the caller's
        // message refuses a second one. This version sets neither the digit filter nor the
        // keyboard hiding on suggestion pick.
        testListAdapter.setListener(new OnItemActionListener() {
            // Same as the plain variant: tapping a listed cow re-queries it with isAdd false and
            // adds nothing.
            @Override
            public void onItemClick(View view, final int position) {
                // 点击列表项时查询该牛只
                queryCowAndAddQuiet(activity, autoCompleteTextView, beanList.get(position).getTagId(), false,
                        dbManager, testListAdapter, beanList, cowFoundListener);
            }

            // Long presses are deliberately left with no action.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // TagAddClickListener receives duplicateMessage to show when a cow cannot be added.
        tv_query.setOnClickListener(new TagAddClickListener(this, autoCompleteTextView, beanList, activity,
                duplicateMessage, dbManager, testListAdapter, cowFoundListener));
    }


    // ===== 不带 tvCount 参数的 queryCowAndAdd 版本 =====
    public void queryCowAndAddQuiet(MyActivity activity, AutoCompleteTextView autoCompleteTextView,
                                    String tagId, boolean isAdd, DbManager dbManager, TestListAdapter testListAdapter,
                                    List<TestBean> beanList, OnCowFoundListener cowFoundListener) {
        // 关闭弹框
        activity.hideLoading();
        // The input is cleared before the lookup, whether or not the cow is found.
        autoCompleteTextView.setText("");
        // 判断牛只是否存在
        try {
            // Only the first row with a matching cownum is used; any exception ends the call
            // silently.
            List<CowRecordModel> cowRecordModels = dbManager.selector(CowRecordModel.class)
                    .where("cownum", "=", tagId)
                    .findAll();
            // When no cow matches, the user sees only a toast and the listener is not called.
            if (cowRecordModels.size() > 0) {
                if (isAdd){
                    // Appends only when isAdd is true, pairing the number with the first record's
                    // barname.
                    beanList.add(new TestBean(tagId, cowRecordModels.get(0).getBarname()));
                    testListAdapter.notifyDataSetChanged();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(activity.getResources().getString(R.string.cattle_num, beanList.size()));
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The listener is notified for each found cow, whether or not it was appended.
                cowFoundListener.onCowFound(cowRecordModels.get(0), tagId);

            } else {
                activity.toast("牛只不存在");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives the first matching record and the cow number string that was used for the lookup.
     */
    public interface OnCowFoundListener {
        void onCowFound(CowRecordModel cowRecord, String tagId);
    }


    /**
     * 重置扫描信息
     */
    public void resetScanState(List<TestBean> beanList, TestListAdapter testListAdapter,
                               TextView tvCount, InfoView infoView) {
        // Every open OrderDetailActivity is closed through ActivityStack before the list is
        // emptied.
        ActivityStack.getInstance().finishActivitiesOf(OrderDetailActivity.class);
        beanList.clear();
        // The list is cleared before the adapter is notified, so the adapter redraws an empty
        // list.
        testListAdapter.notifyDataSetChanged();
        tvCount.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);

    }

    // ===== 不带 tvCount 参数的 resetScanState 版本 =====
    public void resetScanStateQuiet(List<TestBean> beanList, TestListAdapter testListAdapter,
                                   InfoView infoView) {
        // Closes any open OrderDetailActivity first, then empties the list and hides the info
        // view; no count view is touched.
        ActivityStack.getInstance().finishActivitiesOf(OrderDetailActivity.class);
        beanList.clear();
        testListAdapter.notifyDataSetChanged();
        infoView.setVisibility(View.GONE);
    }


    /**
     * Handles an ear-tag scan delivered as an EventBusCarrier. Only events whose type equals "1"
     * are processed, and any other type is ignored without feedback.
     */
    public void onEarTagEvent(EventBusCarrier carrier, DbManager dbManager,
                              List<TestBean> beanList, MyActivity activity, AutoCompleteTextView autoCompleteTextView,
                              TestListAdapter testListAdapter, TextView tvCount,
                              OnCowFoundListener cowFoundListener) {
        //处理耳标号的返回信息
        if (carrier.getEventType().equals("1")) {
            // The carried object must be a String; a value of another type throws a
            // ClassCastException, which the DbException catch below does not handle.
            String tagId = (String) carrier.getObject();
            if (tagId != null && !tagId.isEmpty()) {
                try {
                    // Resolves the scanned electronic ear tag to the first record with that
                    // elecEarTag value; an unknown tag (null result) produces no message.
                    CowRecordModel data = dbManager.selector(CowRecordModel.class).where("elecEarTag", "=", tagId).findFirst();
                    if (data != null) {
                        boolean isListContain = false;
                        // Duplicates are found by comparing list entries with the record's cownum,
                        // not with the scanned ear tag, because entries are stored by cow number.
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i).getTagId().equals(data.getCownum())) {
                                //系谱已经存在，不再加入
                                isListContain = true;
                                break;
                            }
                        }

                        if (!isListContain) {
                            // Passes the cow number, not the ear tag, so queryCowAndAdd looks the
                            // cow up again by cownum and appends it with isAdd true.
                            queryCowAndAdd(activity, autoCompleteTextView, data.getCownum(), true,
                                    dbManager, testListAdapter, beanList, tvCount, cowFoundListener);
                        } else {
                            ToastUtils.show("牛号已经存在");
                        }
                    }
                } catch (DbException e) {
                }
            } else {
                // A null or empty tag shows a toast and skips the database entirely.
                ToastUtils.show("获取到的耳号为空");
            }
        }
    }

    // ===== 不带 tvCount 参数的 onEarTagEvent 版本 =====
    public void onEarTagEventQuiet(EventBusCarrier carrier, DbManager dbManager,
                              List<TestBean> beanList, MyActivity activity, AutoCompleteTextView autoCompleteTextView,
                              TestListAdapter testListAdapter,
                              OnCowFoundListener cowFoundListener) {
        //处理耳标号的返回信息
        if (carrier.getEventType().equals("1")) {
            // Same handling as onEarTagEvent but without a count view; only type "1" events with a
            // String payload are handled.
            String tagId = (String) carrier.getObject();
            if (tagId != null && !tagId.isEmpty()) {
                try {
                    CowRecordModel data = dbManager.selector(CowRecordModel.class).where("elecEarTag", "=", tagId).findFirst();
                    if (data != null) {
                        boolean isListContain = false;
                        for (int i = 0; i < beanList.size(); i++) {
                            // Compares against the record's cownum, as the list stores cow
                            // numbers.
                            if (beanList.get(i).getTagId().equals(data.getCownum())) {
                                //系谱已经存在，不再加入
                                isListContain = true;
                                break;
                            }
                        }

                        if (!isListContain) {
                            // The quiet query appends the cow and notifies the listener without
                            // updating a count view.
                            queryCowAndAddQuiet(activity, autoCompleteTextView, data.getCownum(), true,
                                    dbManager, testListAdapter, beanList, cowFoundListener);
                        } else {
                            ToastUtils.show("牛号已经存在");
                        }
                    }
                } catch (DbException e) {
                }
            } else {
                ToastUtils.show("获取到的耳号为空");
            }
        }
    }

}
