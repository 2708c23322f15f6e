/*
 * AspectJ around closure for PhotoActivity's second start method: its state holds the activity, an
 * int, the selection callback and the join point, and run passes them to startSecondAroundBody.
 */
package com.solvelin.newhope.ui.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.hjq.base.BaseActivity;

import org.aspectj.lang.JoinPoint;

public class PhotoActivitySecondInvoker extends AroundClosure {
    public PhotoActivitySecondInvoker(Object[] state) {
        super(state);
    }

    // AspectJ 闭包：取出保存的参数并执行原方法体
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order activity, int, callback, join point must match the casts below.
        PhotoActivity.startSecondAroundBody(
                (BaseActivity) state[0],
                Conversions.intValue(state[1]),
                (PhotoActivity.PhotoSelectCallback) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
