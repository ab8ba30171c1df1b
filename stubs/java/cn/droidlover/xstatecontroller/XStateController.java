// Stand-in for XStateController (cn.droidlover.xstatecontroller): callers only bind it as a view, so it
// is a plain FrameLayout showing its children.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
