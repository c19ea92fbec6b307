// Stand-in for the calvirio IR SDK matched remotes reply.
package com.calvirio.sdk.model;

import java.util.List;

public class MatchRemoteControlResult extends BaseResult {
    private List<MatchRemoteControl> rs;

    public List<MatchRemoteControl> getRs() {
        return rs;
    }
}
