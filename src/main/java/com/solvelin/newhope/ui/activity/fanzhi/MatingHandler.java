/*
 * Handler for the Mating screen. A message with what 3 carries the frozen-semen JSON sent by
 * FrozenNumCallback, which fastjson parses into getBullCowsModel. On code 200 with a non-empty
 * list, the names and bull records are rebuilt, a new DropdownAdapter goes onto jibing and adapter
 * is notified. A parsing failure is shown as a toast.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.getBullCows;
import com.solvelin.newhope.ui.bean.getBullCowsModel;
import com.google.gson.Gson;

import java.util.List;

class MatingHandler extends Handler {
    final Mating activity;

    MatingHandler(Mating mating) {
        super();
        this.activity = mating;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            String jibingList = (String) msg.obj;
            try {
                getBullCowsModel searchedAll = JSON.parseObject(jibingList, getBullCowsModel.class);
                if (searchedAll.getCode() == 200) {
                    List<getBullCows> list = searchedAll.getData();
                    // Old entries are cleared only when the new list is non-empty, so an empty
                    // reply keeps the previous suggestions.
                    if (list.size() > 0) {
                        this.activity.employeeNames.clear();
                        this.activity.bullCows.clear();
                        // suggestAdapter is null until the first successful load, which is why
                        // clearing it is guarded.
                        if (activity.suggestAdapter != null) {
                            activity.suggestAdapter.clear();
                        }
                        // Both lists are filled in the same order, so index i in employeeNames
                        // matches index i in bullCows. BreedingItemClickListener relies on this
                        // when it reads by position.
                        for (getBullCows getBullCows : list) {
                            this.activity.employeeNames.add(getBullCows.getFrozenNum());
                            this.activity.bullCows.add(getBullCows);
                        }
                        LogUtils.logDebug("tag", new Gson().toJson(this.activity.employeeNames));
                        this.activity.suggestAdapter = new DropdownAdapter<>(this.activity, android.R.layout.simple_dropdown_item_1line, this.activity.employeeNames);
                        this.activity.jibing.setAdapter(this.activity.suggestAdapter);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                String resulte = e.getMessage();
                // The exception message, which can be null, is shown to the user as a toast.
                this.activity.toast(resulte);
            }

        }

    }
}
