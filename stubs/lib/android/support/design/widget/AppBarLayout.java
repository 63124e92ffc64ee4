// Stand-in for the old support library's android.support.design.widget.AppBarLayout, which
// SmartRefreshLayout's DesignUtil links against (an Android build would rewrite it to Material's
// AppBarLayout through Jetifier). It is Material's AppBarLayout under the old name.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener
            extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }
}
