// Stand-in for the calvirio IR SDK code-library listener: a result, or an error.
package com.calvirio.sdk.ir;

import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.YKError;

public interface YKanHttpListener {

    void onSuccess(BaseResult result);

    void onFail(YKError error);
}
