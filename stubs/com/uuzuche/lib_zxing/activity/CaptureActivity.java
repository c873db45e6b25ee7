// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CaptureActivity), which is not served: the camera
// scanner. There is no camera here, so it answers at once as a scan that found no code (result_type
// RESULT_FAILED), the way the scanner reports a failed decode.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        bundle.putString(CodeUtils.RESULT_STRING, "");
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
