/*
 * Captures List<TCowEventModel> for Gson. Subclassing TypeToken keeps that generic argument
 * available at runtime through getType.
 */
package app.browser;

import com.solvelin.newhope.ui.bean.TCowEventModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CowEventTypeToken extends TypeToken<List<TCowEventModel>> {

    final CowEventCallback commonCallback;

    CowEventTypeToken(CowEventCallback commonCallback) {
        this.commonCallback = commonCallback;
    }
}
