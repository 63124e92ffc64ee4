// Stand-in for DialogX's IOSStyle (the DialogXIOSStyle artifact, which no registry here serves).
// Only style() is called (App sets DialogX.globalStyle); it hands on to the served MaterialStyle.
package com.kongzue.dialogx.style;

import com.kongzue.dialogx.interfaces.DialogXStyle;

public class IOSStyle {

    private IOSStyle() {
    }

    public static DialogXStyle style() {
        return MaterialStyle.style();
    }
}
