// Stand-in for the MXCHIP EasyLink SDK's P2P sender: same runs and reports as EasyLink.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;

public class EasylinkP2P extends EasyLink {

    public EasylinkP2P(Context context) {
        super(context);
    }
}
