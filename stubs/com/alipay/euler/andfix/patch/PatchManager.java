// Stand-in for AndFix (hot patching by native method replacement; not served): patches can't be applied
// on this runtime, so addPatch only checks that the patch file is there and records its path.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {
    private final List<String> patches = new ArrayList<>();

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("no patch at " + path);
        }
        patches.add(path);
    }

    public void removeAllPatch() {
        patches.clear();
    }
}
