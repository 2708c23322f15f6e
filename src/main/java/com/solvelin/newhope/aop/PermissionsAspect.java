package com.solvelin.newhope.aop;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

import app.support.ActivityStack;

/**
 * The permission rule of the woven {@link PermissionCheck} methods: the method proceeds when the
 * top screen holds every permission; otherwise the missing ones are asked for and the call is
 * dropped.
 */
public final class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, PermissionCheck permissions) throws Throwable {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // With no screen to check against or ask from, the call is dropped without any notice.
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions.value()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission list also proceeds.
        if (missing.isEmpty()) {
            joinPoint.proceed();
            return;
        }
        ToastUtils.show("请授予权限后重试");
        // Only the missing permissions are requested. The method is not run again after they are
        // granted, so the user must repeat the action, as the toast says.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
    }
}
