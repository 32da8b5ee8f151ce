/*
 * Adapts Android speech recognition callbacks to the Detector held by a
 * SpeechRecognitionController. Error codes are forwarded unchanged. Final results are logged,
 * filtered by their confidence scores and then delivered. The Detector is read through the
 * controller's Reference on each callback, so an absent or cleared reference quietly drops the
 * event. The remaining callbacks do nothing.
 */
package speech;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.obleno.common.log.LogType;
import com.obleno.dalteren.format.PercentFormatter;

import logging.Logger;
import detection.Detector;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SpeechRecognitionListener implements RecognitionListener {
    public final SpeechRecognitionController owner;

    public SpeechRecognitionListener(SpeechRecognitionController controller) {
        this.owner = controller;
    }

    public void onReadyForSpeech(Bundle bundle) {
    }

    public void onRmsChanged(float rmsdB) {
    }

    public void onBufferReceived(byte[] buffer) {
    }

    public void onBeginningOfSpeech() {
    }

    public void onEndOfSpeech() {
    }

    public void onError(int error) {
        Reference reference = this.owner.getListener();
        // The controller's listener may be null or already collected, so both cases are checked
        // before forwarding.
        Detector detector = reference != null ? (Detector) reference.get() : null;
        if (detector != null) {
            detector.onError(this.owner, error);
        }
    }

    public void onResults(Bundle bundle) {
        // Both lists start empty, so a null bundle or missing keys still deliver an empty result
        // list to the detector.
        List<Object> texts = new ArrayList<>();
        List<Float> confidences = new ArrayList<>();
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (stringArrayList != null) {
                List<String> textList = CollectionsKt.toList(stringArrayList);
                if (textList != null) {
                    texts.addAll(textList);
                }
            }

            float[] floatArray = bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
            if (floatArray != null) {
                List<Float> scoreList = ArraysKt.toList(floatArray);
                if (scoreList != null) {
                    confidences.addAll(scoreList);
                }
            }
        }
        // zip pairs each text with its score and stops at the shorter list, so unscored texts are
        // left out of this log line but are still considered below.
        Logger.INSTANCE
            .log(LogType.d, "SpeechAlgorithm", "onResults " + CollectionsKt.joinToString(CollectionsKt.zip(texts, confidences),
                ", ", "", "", -1,
                "...", (Function1) PercentFormatter.INSTANCE));
        SpeechRecognitionController owner = this.owner;
        ArrayList accepted = new ArrayList();
        Iterator it = texts.iterator();
        int i = 0;
        while (it.hasNext()) {
            int nextIndex = i + 1;
            // The index can only become negative after int overflow past Integer.MAX_VALUE
            // elements.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // A text is kept when it has no score, a score of at least 0.6, or a score of exactly
            // 0.0. For example, texts a, b, c, d with scores 0.9, 0.4, 0.0 keep a, c and d.
            String element = (String) it.next();
            // Results without a confidence score are kept
            if (i >= confidences.size() || confidences.get(i).floatValue() >= 0.6f || confidences.get(i).floatValue() == 0.0f) {
                accepted.add(element);
            }
            i = nextIndex;
        }

        List<String> recognitionResult = CollectionsKt.toList(accepted);
        // The detector is looked up again here rather than reused, so a reference cleared during
        // filtering is respected.
        Reference reference = owner.getListener();
        Detector detector = reference != null ? (Detector) reference.get() : null;
        if (detector != null) {
            detector.onDetected(owner, recognitionResult);
        }
    }

    public void onPartialResults(Bundle bundle) {
    }

    public void onEvent(int eventType, Bundle params) {
    }
}
