/*
 * Loads the drug list for Healthcare. When the reply holds at least one drug, that list replaces
 * healthcare.medicines and the drug names refill healthcare.selected. yp_layout then gets a header
 * row followed by one numbered row per drug, showing its name and dosage. A null or empty reply
 * changes nothing, and a failure is only logged.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.http.HttpResult;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.YpBean;

import java.util.List;

class DrugListCallback extends HttpCallback<HttpResult<List<YpBean>>> {
    final Healthcare healthcare;
    DrugListCallback(Healthcare healthcare, OnHttpListener listener) {
        super(listener);
        this.healthcare = healthcare;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(HttpResult<List<YpBean>> result) {
        List<YpBean> datas = result.getData();//yp字典
        if (datas != null && datas.size() > 0) {
            // The old medicines list is emptied before the field is pointed at the new data.
            healthcare.medicines.clear();
            healthcare.selected.clear();
            healthcare.medicines = datas;

            for (YpBean bean : datas) {
                healthcare.selected.add(bean.getDrugName());
            }
            // Rows are appended to yp_layout without removing any views already there.
            if (healthcare.selected.size() > 0) {
                View Item = View.inflate(healthcare, R.layout.item_yp_title, null);

                healthcare.yp_layout.addView(Item);
                for (int i = 0; i < healthcare.medicines.size(); i++) {
                    YpBean bean = healthcare.medicines.get(i);
                    // Each row is given full width and content height explicitly, since inflating
                    // with a null parent leaves it without layout params.
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    View item = LayoutInflater.from(healthcare).inflate(R.layout.item_yp, null);
                    item.setLayoutParams(mLayoutParams);
                    TextView left_text = item.findViewById(R.id.left_text);
                    TextView center_text = item.findViewById(R.id.center_text);
                    TextView right_text = item.findViewById(R.id.right_text);
                    // Row numbers are 1-based: the first drug is labelled 1 and the third 3.
                    int a=i+1;
                    left_text.setText(a+"");
                    center_text.setText(bean.getDrugName());
                    right_text.setText(bean.getDosage());
                    healthcare.yp_layout.addView(item);

                }

            }
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "获取药品失败：" + e.getMessage());
    }

}
