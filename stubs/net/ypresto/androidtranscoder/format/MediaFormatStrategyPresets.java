// Stand-in for android-transcoder (net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets), which is
// not served.
package net.ypresto.androidtranscoder.format;

public class MediaFormatStrategyPresets {

    private MediaFormatStrategyPresets() {
    }

    public static MediaFormatStrategy createExportPreset960x540Strategy() {
        return () -> new int[]{960, 540};
    }
}
