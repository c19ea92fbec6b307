// Stand-in for BaseLibrary's animation listener types used with ViewAnimator.
package talex.zsw.baselibrary.view.Animation;

public class AnimationListener {

    /** Called when the animation has ended. */
    public interface Stop {
        void onStop();
    }
}
