// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the size of picture thumbnails.
package soltebex.nimuikit.business.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {
    /** Half the screen's shorter side. */
    public static int getImageMaxEdge() {
        android.util.DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 2;
    }
}
