package com.norrilor.serendipity.internal.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.Timing;

import app.framework.FrameworkHelper;
import app.framework.UploadContext;

public class ProcessWorker extends Worker {

  public final Context context;

  public ProcessWorker(Context context, WorkerParameters params) {
    super(context, params);
    this.context = context;
  }

  @Override public final Result doWork() {
    PreferenceStore store = new PreferenceStore(context);
    // Without user consent nothing is uploaded, and the same success result is returned.
    if (!store.isUserConsentGranted()) {
      return Result.success();
    }
    int level = Timing.level;
    new FrameworkHelper();
    // Consumptions are uploaded only when this check passes; otherwise the worker still returns
    // success.
    if (FrameworkHelper.isAllowed(context, store)) {
      new UploadContext(context, store).uploadConsumptions();
    }
    return Result.success();
  }
}
