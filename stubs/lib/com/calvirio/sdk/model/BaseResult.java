// Stand-in for the calvirio IR SDK result base of the code-library replies.
package com.calvirio.sdk.model;

import java.io.Serializable;

public class BaseResult implements Serializable {
}
