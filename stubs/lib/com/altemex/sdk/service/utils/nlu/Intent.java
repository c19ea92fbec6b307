// Stand-in for the altemex speech SDK recognition result part Intent (a JSON bean).
package com.altemex.sdk.service.utils.nlu;

import java.io.Serializable;

public class Intent implements Serializable {
}
