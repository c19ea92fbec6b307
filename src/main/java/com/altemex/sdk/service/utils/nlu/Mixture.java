/*
 * Serializable holder for three lists (local ASR, network ASR and network NLU entries), with a
 * getter and a setter for each list; every field starts as null, and each setter keeps the passed
 * list itself rather than a copy.
 */
package com.altemex.sdk.service.utils.nlu;

import java.io.Serializable;
import java.util.List;

public class Mixture<I extends Intent, R extends Result>  implements Serializable {

    private List<LocalASR> local_asr;
    private List<NetASR> net_asr;
    private List<NLU<I , R>> net_nlu;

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

    public List<NLU<I , R>> getNet_nlu() {
        return net_nlu;
    }

    public void setNet_nlu(List<NLU<I , R>> net_nlu) {
        this.net_nlu = net_nlu;
    }
}
