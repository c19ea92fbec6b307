// Stand-in for BaseLibrary's OptAnimationLoader: loads an animation resource.
package talex.zsw.baselibrary.view.SweetAlertDialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
