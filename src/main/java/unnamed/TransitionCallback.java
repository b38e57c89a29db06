/*
 * Lifecycle notices for a transition: start, pause, resume, end and cancel.
 */
package unnamed;

public interface TransitionCallback {
    void onTransitionStart(TransitionBase transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionEnd(TransitionBase transition);

    void onTransitionCancel();
}
