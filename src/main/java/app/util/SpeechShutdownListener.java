package app.util;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Releases a reminder's speech engine once the reminder has been spoken, or could not be.
 */
public class SpeechShutdownListener extends UtteranceProgressListener {
    private final TextToSpeech engine;

    public SpeechShutdownListener(TextToSpeech engine) {
        this.engine = engine;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        engine.shutdown();
    }

    @Override
    public void onError(String utteranceId) {
        engine.shutdown();
    }
}
