/*
 * Receives the raw disease JSON that DiseaseResponseCallback sends with what = 3 and rebuilds the
 * Disease activity's dropdown from it. fastjson parses the text into jibingModel. When the code is
 * 200 and data is non-empty, each diseaseinfo becomes an item, a new DropdownAdapter is set on
 * jibing, and activity.adapter is refreshed.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.ui.bean.diseaseModel;
import com.solvelin.newhope.ui.bean.jibingModel;

import java.util.List;

class DiseaseMessageHandler extends Handler {
    final Disease activity;

    DiseaseMessageHandler(Disease activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3){
            String reb = (String) msg.obj;
            // The list is cleared before parsing. A non-200 code, empty data or a parse exception
            // therefore leaves jibingItems empty and sets no new adapter, and the exception is
            // swallowed.
            activity.jibingItems.clear();
            try {
                jibingModel listBean = JSON.parseObject(reb, jibingModel.class);
                if ((listBean.getCode().intValue()==200)) {
                    List<diseaseModel> data = listBean.getData();
                    if (data.size() > 0){
                        for (diseaseModel diseaseModel : data) {
                            activity.jibingItems.add(diseaseModel.getDiseaseinfo());
                        }
                        activity.stringAdapter = new DropdownAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, activity.jibingItems);
                        activity.jibing.setAdapter(activity.stringAdapter);
                        activity.adapter.refresh();
                    }
                }
            }catch (Exception e){
                e.getMessage();
            }
        }
    }
}
