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

/**
 * Forwards recognizer errors and filtered results to the controller's detector.
 */
public final class SpeechRecognitionListener implements RecognitionListener {
    public final SpeechRecognitionController owner;

    public SpeechRecognitionListener(SpeechRecognitionController controller) {
        this.owner = controller;
    }

    public void onReadyForSpeech(Bundle bundle) {
    }

    public void onRmsChanged(float f) {
    }

    public void onBufferReceived(byte[] bArr) {
    }

    public void onBeginningOfSpeech() {
    }

    public void onEndOfSpeech() {
    }

    public void onError(int i) {
        // The detector is held through a Reference; once it is cleared, errors are dropped
        // silently.
        Reference reference = this.owner.getListener();
        Detector detector = reference != null ? (Detector) reference.get() : null;
        if (detector != null) {
            detector.onError(this.owner, i);
        }
    }

    /**
     * A null bundle or missing arrays leave the lists empty, and the detector still receives an
     * empty result.
     */
    public void onResults(Bundle bundle) {
        List<Object> list = new ArrayList<>();
        List<Float> list2 = new ArrayList<>();
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (stringArrayList != null) {
                List<String> item = CollectionsKt.toList(stringArrayList);
                if (item != null) {
                    list.addAll(item);
                }
            }

            float[] floatArray = bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
            if (floatArray != null) {
                List<Float> item2 = ArraysKt.toList(floatArray);
                if (item2 != null) {
                    list2.addAll(item2);
                }
            }
        }
        Logger.INSTANCE
            .log(LogType.d, "SpeechAlgorithm", "onResults " + CollectionsKt.joinToString(CollectionsKt.zip(list, list2),
                ", ", "", "", -1,
                "...", (Function1) PercentFormatter.INSTANCE));
        SpeechRecognitionController owner = this.owner;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String element = (String) it.next();
            // Results without a confidence score are kept
            if (i >= list2.size() || list2.get(i).floatValue() >= 0.6f || list2.get(i).floatValue() == 0.0f) {
                arrayList.add(element);
            }
            i = i2;
        }

        List<String> recognitionResult = CollectionsKt.toList(arrayList);
        // The listener is read again here, so a detector cleared since onError simply receives
        // nothing.
        Reference reference = owner.getListener();
        Detector detector = reference != null ? (Detector) reference.get() : null;
        if (detector != null) {
            detector.onDetected(owner, recognitionResult);
        }
    }

    public void onPartialResults(Bundle bundle) {
    }

    public void onEvent(int i, Bundle bundle) {
    }
}
