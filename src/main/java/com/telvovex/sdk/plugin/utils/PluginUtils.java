/*
 * Converts between the export-side NoxEvent and the internal Result, and between entity types, by
 * copying the status fields and passing the payload through a ResourceHelper JSON round trip.
 */
package com.telvovex.sdk.plugin.utils;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.export.listener.NoxEvent;

public class PluginUtils {

	public static <T> Result<T> copyExportEventToNox(NoxEvent event,
			Class<T> tClass) {
		Result<T> result = new Result<T>();
		// A null event yields a fresh Result with none of the fields below set.
		if (event == null) {
			return result;
		}
		result.setCode(event.getStatus());
		result.setMessage(event.getMessage());
		// The event's type goes into the result's retries field, and copyNoxEventToExport maps it
		// back the same way.
		result.setRetries(event.getType());
		try {
			if (event.getObject() != null) {
				String jsonStr = ResourceHelper.toJson(event.getObject());
				Object rst = ResourceHelper.fromJson(jsonStr, tClass);
				result.setObject((T) rst);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static <T, K> T copyNoxEntity(K nox, Class<T> retCls) {
		// Serialization sits outside the try, so its exceptions propagate; only a failed
		// deserialization returns null.
		String strParams = ResourceHelper.toJson(nox);
		try {
			return (T) ResourceHelper.fromJson(strParams, retCls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T> NoxEvent<T> copyNoxEventToExport(Result result,
			Class<T> tClass) {
		NoxEvent<T> event = new NoxEvent<T>();
		if (result == null) {
			return event;
		}
		event.setStatus(result.getCode());
		event.setMessage(result.resolveMessage());
		event.setType(result.getRetries());
		try {
			if (result.getObject() != null) {
				String jsonStr = ResourceHelper.toJson(result.getObject());
				Object rst = ResourceHelper.fromJson(jsonStr, tClass);
				event.setObject((T) rst);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return event;
	}

}
