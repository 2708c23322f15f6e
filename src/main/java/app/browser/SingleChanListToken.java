/*
 * Captures the generic type List<SingleChanBean> as a Gson TypeToken, so SingleChanCallback can
 * parse a JSON array into beans.
 */
package app.browser;

import com.solvelin.newhope.ui.bean.SingleChanBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SingleChanListToken extends TypeToken<List<SingleChanBean>> {
  SingleChanListToken(SingleChanCallback mainThis){
    super();
    this.callback = mainThis;
  }
  final SingleChanCallback callback;
}
