/*
 * AspectJ around closure for PhoneResetActivity.start: its state array holds the call's Context,
 * String and join point, and run passes them on to startAroundBody.
 */
package com.solvelin.newhope.ui.activity;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PhoneResetInvoker extends AroundClosure {
    public PhoneResetInvoker(Object[] state) {
        super(state);
    }

    // AspectJ 闭包：取出保存的参数并执行原方法体
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the state order Context, String, JoinPoint; a differently ordered
        // array fails with ClassCastException.
        PhoneResetActivity.startAroundBody(
                (Context) state[0],
                (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
