/*
 * Non-generic counterpart of Mixture that holds the same local and network ASR lists, with net_nlu
 * typed as NLU2 entries; every field starts as null, and each setter keeps the list passed in.
 */
package com.altemex.sdk.service.utils.nlu;

import java.io.Serializable;
import java.util.List;

public class Mixture2  implements Serializable {

    private List<LocalASR> local_asr;
    private List<NetASR> net_asr;
    private List<NLU2> net_nlu;

    public List<LocalASR> getLocal_asr() {
        return local_asr;
    }

    public void setLocal_asr(List<LocalASR> local_asr) {
        this.local_asr = local_asr;
    }

    public List<NetASR> getNet_asr() {
        return net_asr;
    }

    public void setNet_asr(List<NetASR> net_asr) {
        this.net_asr = net_asr;
    }

    public List<NLU2> getNet_nlu() {
        return net_nlu;
    }

    /**
     * Sets the net_nlu field that getNet_nlu reads, although this setter's name ends in 2.
     */
    public void setNet_nlu2(List<NLU2> net_nlu) {
        this.net_nlu = net_nlu;
    }
}
