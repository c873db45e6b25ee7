// Stand-in for k4l-video-trimmer (life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener), which is not
// served.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
