/*
 * Handler for the Uterus screen, bound to the looper of the thread that creates it. A message with
 * what 3 carries a JSON string, which fastjson parses into jibingModel. When the code is 200 and
 * the list is non-empty, each diseaseinfo fills options, a new DropdownAdapter over options goes
 * onto et_login_phone, and adapter is notified.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.ui.bean.diseaseModel;
import com.solvelin.newhope.ui.bean.jibingModel;

import java.util.List;

class DiseaseHandler extends Handler {
    final Uterus activity;

    DiseaseHandler(Uterus uterus) {
        super();
        this.activity = uterus;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 3) {
            String jibingList = (String) msg.obj;
            // options is cleared before parsing, so a failed, non-200 or empty reply leaves
            // options empty.
            this.activity.options.clear();

            try {
                jibingModel searchedAll = JSON.parseObject(jibingList, jibingModel.class);
                if (searchedAll.getCode() == 200) {


                    List<diseaseModel> list = searchedAll.getData();
                    if (list.size() > 0) {
                        for (diseaseModel diseaseModel : list) {
                            this.activity.options.add(diseaseModel.getDiseaseinfo());
                        }
                        this.activity.dropdownAdapter = new DropdownAdapter<>(this.activity, android.R.layout.simple_dropdown_item_1line, this.activity.options);
                        this.activity.et_login_phone.setAdapter(this.activity.dropdownAdapter);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any parse error or missing field ends handling silently, with no change beyond
                // the cleared options.
                String resulte = e.getMessage();
            }
        }
    }
}
