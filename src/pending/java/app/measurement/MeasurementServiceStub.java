/*
 * Decodes incoming transactions for the measurement service interface and forwards each one to an
 * abstract method that a subclass implements. zza switches on the transaction code and reads that
 * code's arguments from the request Parcel in a fixed order. It then calls zzbw.zzb on the
 * request, invokes the handler, and writes the no-exception header followed by any result to the
 * reply. Every handled code returns true; every other code returns false without touching either
 * Parcel.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbw;
import com.google.android.gms.internal.measurement.zzbx;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

public abstract class MeasurementServiceStub extends zzbx implements MeasurementService {
	public MeasurementServiceStub() {
		super("com.google.android.gms.measurement.internal.IMeasurementService");
	}

	@Override
	public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
		// Codes 3, 8, 22 and 23 have no case, so like any other unlisted value they fall through
		// to return false.
		switch (i) {
			case 1: {
				// Parcelable arguments are read through zzbw.zza with the matching CREATOR; here
				// the event comes before appInfo.
				zzbd event = zzbw.zza(parcel, zzbd.CREATOR);
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				logEvent(event, appInfo);
				// The no-exception header is written before any result in every case, so the
				// reader can check the status first; cases without a result write nothing else.
				parcel2.writeNoException();
				return true;
			} case 2: {
				zznt property = zzbw.zza(parcel, zznt.CREATOR);
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				setUserProperty(property, appInfo);
				parcel2.writeNoException();
				return true;
			} case 4: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				registerApp(appInfo);
				parcel2.writeNoException();
				return true;
			} case 5: {
				zzbd event = zzbw.zza(parcel, zzbd.CREATOR);
				// Two strings follow the event, and their order decides which sendEvent parameter
				// each one fills.
				String first = parcel.readString();
				String second = parcel.readString();
				zzbw.zzb(parcel);
				sendEvent(event, first, second);
				parcel2.writeNoException();
				return true;
			} case 6: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				unregisterApp(appInfo);
				parcel2.writeNoException();
				return true;
			} case 7: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				// Booleans are read with zzbw.zzc, here and in cases 14 and 15.
				boolean z = zzbw.zzc(parcel);
				zzbw.zzb(parcel);
				List list = getUserProperties(appInfo, z);
				parcel2.writeNoException();
				// List results go out with writeTypedList, which Parcel encodes as a count
				// followed by each element, or as a null marker when the list is null.
				parcel2.writeTypedList(list);
				return true;
			} case 9: {
				zzbd event = zzbw.zza(parcel, zzbd.CREATOR);
				String name = parcel.readString();
				zzbw.zzb(parcel);
				byte[] arr = exportEvent(event, name);
				parcel2.writeNoException();
				parcel2.writeByteArray(arr);
				return true;
			} case 10: {
				// The long is read first and then three strings, matching the parameter order of
				// logTimedEvent.
				long readLong = parcel.readLong();
				String first = parcel.readString();
				String second = parcel.readString();
				String third = parcel.readString();
				zzbw.zzb(parcel);
				logTimedEvent(readLong, first, second, third);
				parcel2.writeNoException();
				return true;
			} case 11: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				String id = getAppInstanceId(appInfo);
				parcel2.writeNoException();
				parcel2.writeString(id);
				return true;
			} case 12: {
				zzae conditional = zzbw.zza(parcel, zzae.CREATOR);
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				setConditionalProperty(conditional, appInfo);
				parcel2.writeNoException();
				return true;
			} case 13: {
				zzae conditional = zzbw.zza(parcel, zzae.CREATOR);
				zzbw.zzb(parcel);
				clearConditionalProperty(conditional);
				parcel2.writeNoException();
				return true;
			} case 14: {
				String first = parcel.readString();
				String second = parcel.readString();
				boolean z2 = zzbw.zzc(parcel);
				// Here appInfo is read last, after the strings and the boolean, unlike case 7
				// where appInfo comes first.
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				List list = getUserPropertiesByName(first, second, z2, appInfo);
				parcel2.writeNoException();
				parcel2.writeTypedList(list);
				return true;
			} case 15: {
				String first = parcel.readString();
				String second = parcel.readString();
				String third = parcel.readString();
				boolean z = zzbw.zzc(parcel);
				zzbw.zzb(parcel);
				List list = getUserPropertiesFor(first, second, third, z);
				parcel2.writeNoException();
				parcel2.writeTypedList(list);
				return true;
			} case 16: {
				String first = parcel.readString();
				String second = parcel.readString();
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				List list = getConditionalProperties(first, second, appInfo);
				parcel2.writeNoException();
				parcel2.writeTypedList(list);
				return true;
			} case 17: {
				String first = parcel.readString();
				String second = parcel.readString();
				String third = parcel.readString();
				zzbw.zzb(parcel);
				List list = getConditionalPropertiesFor(first, second, third);
				parcel2.writeNoException();
				parcel2.writeTypedList(list);
				return true;
			} case 18: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				resetData(appInfo);
				parcel2.writeNoException();
				return true;
			} case 19: {
				// Case 19 reads the Bundle before appInfo, while case 24 reads appInfo before the
				// Bundle; each order is fixed by its sender.
				Bundle bundle = zzbw.zza(parcel, Bundle.CREATOR);
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				setDefaultEventParameters(bundle, appInfo);
				parcel2.writeNoException();
				return true;
			} case 20: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				endSession(appInfo);
				parcel2.writeNoException();
				return true;
			} case 21: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				zzaj sessionInfo = getSessionInfo(appInfo);
				parcel2.writeNoException();
				// The single session object is written through zzbw.zzb on the reply rather than
				// as a typed list.
				zzbw.zzb(parcel2, sessionInfo);
				return true;
			} case 24: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				Bundle bundle = zzbw.zza(parcel, Bundle.CREATOR);
				zzbw.zzb(parcel);
				List list = queryEvents(appInfo, bundle);
				parcel2.writeNoException();
				parcel2.writeTypedList(list);
				return true;
			} case 25: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				uploadBatch(appInfo);
				parcel2.writeNoException();
				return true;
			} case 26: {
				zzo appInfo = zzbw.zza(parcel, zzo.CREATOR);
				zzbw.zzb(parcel);
				flushUploads(appInfo);
				parcel2.writeNoException();
				return true;
			}
		}
		return false;
	}

	/**
	 * Each of the 22 abstract methods below is called from exactly one case of zza, with its
	 * arguments already read; getSessionInfo serves code 21.
	 */
	@Override
	public abstract zzaj getSessionInfo(zzo appInfo);

	@Override
	public abstract List queryEvents(zzo appInfo, Bundle bundle);

	@Override
	public abstract List getUserProperties(zzo appInfo, boolean z);

	@Override
	public abstract List getConditionalProperties(String first, String second, zzo appInfo);

	@Override
	public abstract List getConditionalPropertiesFor(String first, String second, String third);

	@Override
	public abstract List getUserPropertiesFor(String first, String second, String third, boolean z);

	@Override
	public abstract List getUserPropertiesByName(String first, String second, boolean z, zzo appInfo);

	@Override
	public abstract void logTimedEvent(long value, String first, String second, String third);

	@Override
	public abstract void setDefaultEventParameters(Bundle bundle, zzo appInfo);

	@Override
	public abstract void clearConditionalProperty(zzae conditional);

	@Override
	public abstract void setConditionalProperty(zzae conditional, zzo appInfo);

	@Override
	public abstract void logEvent(zzbd event, zzo appInfo);

	@Override
	public abstract void sendEvent(zzbd event, String first, String second);

	@Override
	public abstract void setUserProperty(zznt property, zzo appInfo);

	/**
	 * Serves code 9; the returned array is written with writeByteArray, which Parcel encodes as a
	 * null marker when the array is null.
	 */
	@Override
	public abstract byte[] exportEvent(zzbd event, String name);

	@Override
	public abstract String getAppInstanceId(zzo appInfo);

	/**
	 * Serves code 4; the other handlers below that take only appInfo serve codes 18, 20, 26, 6 and
	 * 25, in that order.
	 */
	@Override
	public abstract void registerApp(zzo appInfo);

	@Override
	public abstract void resetData(zzo appInfo);

	@Override
	public abstract void endSession(zzo appInfo);

	@Override
	public abstract void flushUploads(zzo appInfo);

	@Override
	public abstract void unregisterApp(zzo appInfo);

	@Override
	public abstract void uploadBatch(zzo appInfo);
}
