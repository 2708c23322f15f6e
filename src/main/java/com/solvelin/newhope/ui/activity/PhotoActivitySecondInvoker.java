package com.solvelin.newhope.ui.activity;

import c.a.b.a.a_2;
import c.a.b.a.e;

import com.hjq.base.BaseActivity;

import org.aspectj.lang.JoinPoint;

public class PhotoActivitySecondInvoker extends a_2 {
    public PhotoActivitySecondInvoker(Object[] state) {
        super(state);
    }

    // AspectJ 闭包：取出保存的参数并执行原方法体
    @Override
    public Object a(Object[] args) {
        Object[] state = this.a;
        // Same slot layout as the first invoker: activity, boxed primitive unboxed by e.f,
        // callback, then the join point.
        PhotoActivity.startSecondAroundBody(
                (BaseActivity) state[0],
                e.f(state[1]),
                (PhotoActivity.PhotoSelectCallback) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
