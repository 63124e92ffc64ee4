// Stand-in for the old support library's android.support.design.widget.CoordinatorLayout, which
// SmartRefreshLayout's DesignUtil links against (an Android build would rewrite it to androidx's
// CoordinatorLayout through Jetifier). It is androidx's CoordinatorLayout under the old name.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
