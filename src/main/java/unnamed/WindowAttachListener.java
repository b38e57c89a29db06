/*
 * Waits for a view to attach, then registers an activity's window token with a TokenRegistry. The
 * activity is held weakly, so this listener does not keep it alive.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class WindowAttachListener implements View.OnAttachStateChangeListener {
   public final WeakReference activityRef;
   public final TokenRegistry owner;

   public WindowAttachListener(TokenRegistry owner, Activity activity) {
      owner.getClass();
      this.owner = owner;
      this.activityRef = new WeakReference(activity);
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      view.getClass();
      // The listener removes itself on the first attach, so registration happens at most once per
      // listener.
      view.removeOnAttachStateChangeListener(this);
      Activity activity = (Activity) this.activityRef.get();
      Window window;
      WindowManager.LayoutParams attributes;
      IBinder token;
      if (activity != null && (window = activity.getWindow()) != null
            && (attributes = window.getAttributes()) != null) {
         token = attributes.token;
      } else {
         token = null;
      }

      // Nothing is registered if the activity was collected or its window has no token yet.
      if (activity != null && token != null) {
         this.owner.register(token, activity);
      }

   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      view.getClass();
   }
}
