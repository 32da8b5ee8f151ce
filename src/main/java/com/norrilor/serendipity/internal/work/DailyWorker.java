package com.norrilor.serendipity.internal.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.Timing;

import app.processing.DataProcessor;

public class DailyWorker extends Worker {

  public final Context context;

  public DailyWorker(Context context, WorkerParameters params) {
    super(context, params);
    this.context = context;
  }

  @Override public final Result doWork() {
    PreferenceStore store = new PreferenceStore(context);
    // Without user consent nothing runs, and the same success result is returned as after a run.
    if (!store.isUserConsentGranted()) {
      return Result.success();
    }
    int level = Timing.level;
    // Only one processing run is started at a time
    if (!DataProcessor.running.get()) {
      // The flag is set before the run starts so that a later doWork sees it and skips.
      DataProcessor.running.set(true);
      Object flag = DataProcessor.running;
      DataProcessor.runProcessing(this.context, 0L);
    }
    return Result.success();
  }
}
