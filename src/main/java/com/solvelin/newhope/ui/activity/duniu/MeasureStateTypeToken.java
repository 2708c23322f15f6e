/*
 * Subclassing TypeToken records MesureStateBean as its type argument, so getType() hands that type
 * to Gson's fromJson.
 */
package com.solvelin.newhope.ui.activity.duniu;

import com.solvelin.newhope.ui.bean.MesureStateBean;
import com.google.gson.reflect.TypeToken;

class MeasureStateTypeToken extends TypeToken<MesureStateBean> {
   final GrowthMeasureStageCallback outer;

   MeasureStateTypeToken(GrowthMeasureStageCallback outer) {
      this.outer = outer;
   }
}
