package com.solvelin.newhope.ui.activity;

import c.a.b.a.a_2;
import c.a.b.a.e;

import com.hjq.base.BaseActivity;

import org.aspectj.lang.JoinPoint;

public class PhotoActivityFirstInvoker extends a_2 {
    public PhotoActivityFirstInvoker(Object[] state) {
        super(state);
    }

    // AspectJ 闭包：取出保存的参数并执行原方法体
    @Override
    public Object a(Object[] args) {
        Object[] state = this.a;
        // Slot 1 holds the boxed primitive and is unboxed through e.f; slots 0, 2 and 3 must match
        // the casts in this order.
        PhotoActivity.startFirstAroundBody(
                (BaseActivity) state[0],
                e.f(state[1]),
                (PhotoActivity.PhotoSelectCallback) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
