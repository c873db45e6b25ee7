// Stand-in for android-transcoder (net.ypresto.androidtranscoder.format.MediaFormatStrategy), which is not
// served: the output size a transcode aims at.
package net.ypresto.androidtranscoder.format;

public interface MediaFormatStrategy {

    /** Longer and shorter side of the output video, in pixels. */
    int[] getOutputSize();
}
