/*
 * Subclassing TypeToken captures ZcqkBean as its type argument, giving Gson that type through
 * getType().
 */
package com.solvelin.newhope.ui.activity.duniu;

import com.solvelin.newhope.ui.bean.ZcqkBean;
import com.google.gson.reflect.TypeToken;

class ZcqkTypeToken extends TypeToken<ZcqkBean> {
   final CalvingZcqkCallback outer;

   ZcqkTypeToken(CalvingZcqkCallback outer) {
      this.outer = outer;
   }
}
