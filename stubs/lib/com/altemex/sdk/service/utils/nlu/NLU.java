// Stand-in for the altemex speech SDK understanding result NLU (a JSON bean) of an intent and result.
package com.altemex.sdk.service.utils.nlu;

import java.io.Serializable;

public class NLU<I extends Intent, R extends Result> implements Serializable {
}
