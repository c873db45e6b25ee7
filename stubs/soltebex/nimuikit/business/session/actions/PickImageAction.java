// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): an action that picks pictures
// (PickImageActivity) and hands each picked file to onPicked.
package soltebex.nimuikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import soltebex.nimuikit.common.media.picker.activity.PickImageActivity;

public abstract class PickImageAction extends BaseAction {
    protected static final int PICK_IMAGE_REQUEST = 4;
    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    protected String tempFile() {
        File dir = getActivity().getExternalCacheDir() != null ? getActivity().getExternalCacheDir() : getActivity().getCacheDir();
        return new File(dir, "nim_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    @Override
    public void onClick() {
        // Goes straight to the local picture picker, unlike the kit's own version, which first
        // offers a choice between camera and album.
        PickImageActivity.start(getActivity(), makeRequestCode(PICK_IMAGE_REQUEST), PickImageActivity.FROM_LOCAL, tempFile(),
                multiSelect, multiSelect ? 9 : 1, true, false, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(PickImageActivity.EXTRA_PATHS);
        if (paths != null) {
            for (String path : paths) {
                onPicked(new File(path));
            }
        }
    }
}
