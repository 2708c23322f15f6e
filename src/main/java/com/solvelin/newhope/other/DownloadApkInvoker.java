/*
 * Wraps an around-advice closure whose saved state holds an update manager, a string and a join
 * point, and passes them to UpdateManager.startDownload when run.
 */
package com.solvelin.newhope.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadApkInvoker extends AroundClosure {
   public DownloadApkInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      UpdateManager.startDownload((UpdateManager)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
