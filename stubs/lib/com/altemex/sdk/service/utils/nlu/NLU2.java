// Stand-in for the altemex speech SDK recognition result part NLU2 (a JSON bean).
package com.altemex.sdk.service.utils.nlu;

import java.io.Serializable;

public class NLU2 implements Serializable {
}
