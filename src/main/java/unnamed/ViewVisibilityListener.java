package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityListener implements TransitionCallback {
    public final View hiddenView;

    public final ArrayList shownViews;

    public ViewVisibilityListener(View hiddenView, ArrayList shownViews) {
        this.hiddenView = hiddenView;
        this.shownViews = shownViews;
    }

    @Override
    public final void onTransitionStart(TransitionBase transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume() {
    }

    // Hides the view and shows the others once the transition has ended.
    @Override
    public final void onTransitionEnd(TransitionBase transition) {
        // The listener detaches first so the visibility change runs once per ended transition.
        transition.removeListener(this);
        this.hiddenView.setVisibility(View.GONE);
        ArrayList views = this.shownViews;
        int size = views.size();
        for (int index = 0; index < size; index++) {
            ((View) views.get(index)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTransitionCancel() {
    }
}
