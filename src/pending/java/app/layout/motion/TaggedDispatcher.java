/*
 * One class serves as easing curve, bundle decoder, codec scorer, decoder selector, task
 * continuation, cursor mapper, consent callback and int condition. The kind field, fixed at
 * construction, picks the branch in score, apply, call and getInterpolation. fromBundle,
 * getDecoderInfos, then and evaluate ignore kind and behave the same for every instance. The
 * consent branches write ConsentManager's static initState before building the event, so listeners
 * and later readers see the same state.
 */
package app.layout.motion;

import android.app.slice.SliceItem;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.service.credentials.Action;
import android.text.Layout;
import android.util.Base64;

import app.consent.ConsentEventListener;

import app.firebase.CrashReport;
import app.firebase.ReportHandler;

import app.log2.LogHelper;

import codec.CodecInfo;
import codec.CodecScorer;
import codec.DecoderLookup;
import codec.DecoderSelector;

import com.google.android.datatransport.Priority;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil$DecoderQueryException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.renvolia.framework.base.consent.AIMConsentEvent;

import conditions.IntCondition;

import consent.ConsentManager;

import easing.EasingCurves;

import encoding.PriorityMapping;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import platform.DeviceInfo;

import store.StoreFunction;

import subtitle.Caption;

import transport.BackendContext;
import transport.BackendContextBuilder;

/**
 * Implements several callback interfaces; {@code kind} selects the behaviour.
 */
public final class TaggedDispatcher implements
        EasingFunction, Bundleable.Creator, CodecScorer, DecoderSelector, Continuation, StoreFunction, DidomiCallable,
        IntCondition {
    /**
     * Any value that no case matches takes each method's fallback branch.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ TaggedDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The handler argument is not stored; the result is the same as new TaggedDispatcher(12).
     */
    public TaggedDispatcher(ReportHandler delegate) {
        this(12);
    }

    /**
     * An unchecked cast; any other type throws ClassCastException.
     */
    public static /* synthetic */ SliceItem toSliceItem(Object value) {
        return (SliceItem) value;
    }

    /**
     * An unchecked cast; any other type throws ClassCastException.
     */
    public static /* synthetic */ Action toAction(Object value) {
        return (Action) value;
    }

    @Override
    public int score(Object candidate) {
        // Kind 10 gives 1 to names starting with OMX.google or c2.android, -1 to the raw MTK audio
        // decoder below SDK 26, and 0 otherwise. Every other kind gives 1 only to OMX.google
        // names. So under kind 10 the MTK name scores -1 on SDK 25 and 0 on SDK 26.
        switch (kind) {
            case 10: {
                CodecInfo codec = (CodecInfo) candidate;
                String name = codec.name;
                return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                        ? (DeviceInfo.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0)
                        : 1;
            }
            default: {
                return ((CodecInfo) candidate).name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // Kind 13 only reports whether the cursor has rows; an empty cursor gives false.
        switch (kind) {
            case 13: {
                Cursor cursor = (Cursor) value;
                int count = cursor.getCount();
                return count > 0;
            }
        }
        // Every other kind maps each row to a backend context: column 1 is the name, column 2 a
        // priority code and column 3 optional Base64 extras. An empty cursor yields an empty list.
        Cursor cursor = (Cursor) value;
        ArrayList<BackendContext> backendResponses = new ArrayList<>();
        while (cursor.moveToNext()) {
            BackendContext.Builder builder = BackendContext.builder();
            builder.setBackendName(cursor.getString(1));
            Priority priority = PriorityMapping.valueOf(cursor.getInt(2));
            // The cast lets priority and extras be set as fields; a builder of another class
            // throws ClassCastException.
            BackendContextBuilder contextBuilder = (BackendContextBuilder) builder;
            contextBuilder.priority = priority;

            String encodedExtra = cursor.getString(3);
            // A null column keeps extras null instead of decoding it; flag 0 is Base64.DEFAULT.
            contextBuilder.extras = encodedExtra == null ? null : Base64.decode(encodedExtra, 0);

            backendResponses.add(builder.build());
        }
        return backendResponses;
    }

    @Override
    public void call() {
        // Kind 15 takes the failure path; every other kind takes the success path in default.
        switch (kind) {
            default: {
                ConsentManager consentManager = ConsentManager.INSTANCE;
                LogHelper.info(ConsentManager.INSTANCE, "Didomi SDK initialised successfully!");
                Didomi.Companion companion = Didomi.Companion;
                Didomi didomiInstance = companion.getInstance();
                EventListener eventListener = ConsentManager.eventListener;
                // The shared listener is added to the SDK instance before the new state is
                // published.
                didomiInstance.addEventListener(eventListener);
                // The state is stored before the event is built, so the event and
                // ConsentManager.initState agree.
                ConsentManager.initState = AIMConsentEvent.ConsentInitState.INITIALISED;
                AIMConsentEvent didomiEvent = new AIMConsentEvent(consentManager, AIMConsentEvent.ConsentEvent.INIT,
                        ConsentManager.initState, null, 8, null);
                // Each listener gets the same event object, called on the current thread.
                for (ConsentEventListener listener : ConsentManager.listeners) {
                    listener.consentEventReceived(didomiEvent);
                }
                return;
            }
            case 15: {
                ConsentManager consentManager = ConsentManager.INSTANCE;
                LogHelper.error(ConsentManager.INSTANCE, "Error initialising the Didomi SDK");
                // On failure the state becomes ERROR, and no listener is added to the SDK
                // instance.
                AIMConsentEvent.ConsentInitState errorState = AIMConsentEvent.ConsentInitState.ERROR;
                ConsentManager.initState = errorState;
                AIMConsentEvent didomiEvent = new AIMConsentEvent(consentManager, AIMConsentEvent.ConsentEvent.INIT,
                        errorState, null, 8, null);
                for (ConsentEventListener listener : ConsentManager.listeners) {
                    listener.consentEventReceived(didomiEvent);
                }
                return;
            }
        }
    }

    @Override
    public boolean evaluate(int positionStart, int previousPositionStart, int positionEnd, int previousPositionEnd, int mask) {
        // Returns false for every kind and all arguments.
        return false;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Caption empty = Caption.EMPTY;
        Caption.Builder cue = new Caption.Builder();
        CharSequence text = bundle.getCharSequence(Integer.toString(0, 36));
        if (text != null) {
            cue.text = text;
        }
        // A missing key reads as null, which keeps the builder's alignment; a value of another
        // type throws ClassCastException.
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Integer.toString(1, 36));
        if (alignment != null) {
            cue.textAlignment = alignment;
        }
        alignment = (Layout.Alignment) bundle.getSerializable(Integer.toString(2, 36));
        if (alignment != null) {
            cue.multiRowAlignment = alignment;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Integer.toString(3, 36));
        if (bitmap != null) {
            cue.bitmap = bitmap;
        }
        // line and lineType are applied only as a pair; if either key is absent, both keep their
        // defaults.
        boolean hasLine = bundle.containsKey(Integer.toString(4, 36));
        if (hasLine) {
            boolean hasLineType = bundle.containsKey(Integer.toString(5, 36));
            if (hasLineType) {
                float line = bundle.getFloat(Integer.toString(4, 36));
                int lineType = bundle.getInt(Integer.toString(5, 36));
                cue.line = line;
                cue.lineType = lineType;
            }
        }
        boolean hasLineAnchor = bundle.containsKey(Integer.toString(6, 36));
        if (hasLineAnchor) {
            cue.lineAnchor = bundle.getInt(Integer.toString(6, 36));
        }
        boolean hasPosition = bundle.containsKey(Integer.toString(7, 36));
        if (hasPosition) {
            cue.position = bundle.getFloat(Integer.toString(7, 36));
        }
        boolean hasPositionAnchor = bundle.containsKey(Integer.toString(8, 36));
        if (hasPositionAnchor) {
            cue.positionAnchor = bundle.getInt(Integer.toString(8, 36));
        }
        // Size is keyed by 10 and its type by 9, and both must be present, as with line and
        // lineType.
        boolean hasTextSize = bundle.containsKey(Integer.toString(10, 36));
        if (hasTextSize) {
            boolean hasTextSizeType = bundle.containsKey(Integer.toString(9, 36));
            if (hasTextSizeType) {
                float textSize = bundle.getFloat(Integer.toString(10, 36));
                int textSizeType = bundle.getInt(Integer.toString(9, 36));
                cue.textSize = textSize;
                cue.textSizeType = textSizeType;
            }
        }
        boolean hasSize = bundle.containsKey(Integer.toString(11, 36));
        if (hasSize) {
            cue.size = bundle.getFloat(Integer.toString(11, 36));
        }
        boolean hasBitmapHeight = bundle.containsKey(Integer.toString(12, 36));
        if (hasBitmapHeight) {
            cue.bitmapHeight = bundle.getFloat(Integer.toString(12, 36));
        }
        boolean hasWindowColor = bundle.containsKey(Integer.toString(13, 36));
        if (hasWindowColor) {
            int windowColor = bundle.getInt(Integer.toString(13, 36));
            cue.setWindowColor(windowColor);
        }
        // A missing key reads as false, so windowColorSet is cleared unless key 14, "e", holds
        // true.
        boolean windowColorSet = bundle.getBoolean(Integer.toString(14, 36), false);
        if (!windowColorSet) {
            cue.windowColorSet = false;
        }
        boolean hasVerticalType = bundle.containsKey(Integer.toString(15, 36));
        if (hasVerticalType) {
            cue.verticalType = bundle.getInt(Integer.toString(15, 36));
        }
        boolean hasShearDegrees = bundle.containsKey(Integer.toString(16, 36));
        if (hasShearDegrees) {
            cue.shearDegrees = bundle.getFloat(Integer.toString(16, 36));
        }
        return cue.build();
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil$DecoderQueryException {
        // Passes all three arguments through for every kind; a query exception propagates to the
        // caller.
        return DecoderLookup.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    @Override
    public float getInterpolation(float input) {
        // Kind 0 uses the anticipate curve, kind 1 the overshoot curve, and any other kind the
        // spline; each call looks its curve up again by string.
        switch (kind) {
            case 0: {
                return (float) EasingCurves.getInterpolator("anticipate").get(input);
            }
            case 1: {
                return (float) EasingCurves.getInterpolator("overshoot").get(input);
            }
        }
        return (float) EasingCurves.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(input);
    }

    @Override
    public Object then(Task input) {
        boolean success;
        // A successful task gives true whatever delete returns, and a failed one gives false. A
        // null result or file throws NullPointerException.
        if (input.isSuccessful()) {
            CrashReport reportFile = (CrashReport) input.getResult();
            File report = reportFile.getReportFile();
            if (report.delete()) {
                report.getPath();
            } else {
                report.getPath();
            }
            success = true;
        } else {
            Exception e = input.getException();
            success = false;
        }
        return success;
    }
}
