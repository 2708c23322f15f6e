/*
 * A Gson TypeToken that captures List of ZsEmployeesBean, so EmployeeCallback can deserialize a
 * generic list. The owner reference is not read here.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import com.solvelin.newhope.ui.bean.ZsEmployeesBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmployeeListType extends TypeToken<List<ZsEmployeesBean>> {
    final EmployeeCallback owner;

    EmployeeListType(EmployeeCallback employeeCallback) {
        super();
        this.owner = employeeCallback;
    }
}
