/*
 * Wraps an around-advice closure whose saved state holds an activity, a file and a join point, and
 * passes them to Util.launchInstaller when run.
 */
package com.solvelin.newhope.other;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.File;

public class InstallAppInvoker extends AroundClosure {
    public InstallAppInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args given to run are ignored; only the state stored by the constructor is used.
        Object[] state = this.state;
        Util.launchInstaller((Activity)state[0], (File)state[1], (JoinPoint)state[2]);
        return null;
    }
}
