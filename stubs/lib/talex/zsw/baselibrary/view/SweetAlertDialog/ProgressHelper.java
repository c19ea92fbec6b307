// Stand-in for BaseLibrary's ProgressHelper. The app's dialogs only create one and hand it out, so it
// holds nothing.
package talex.zsw.baselibrary.view.SweetAlertDialog;

import android.content.Context;

public class ProgressHelper {

    public ProgressHelper(Context context) {
    }
}
