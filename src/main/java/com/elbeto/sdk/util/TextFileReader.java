/*
 * Reads a whole text resource, either an asset file or a raw resource, into one String. Both
 * methods read line by line and append without separators, so line breaks are dropped: a file
 * holding "a", a newline, then "b" comes back as "ab". They return null for a null context or on
 * any IOException, and readAsset also for an empty filename. An empty file gives "". Bytes are
 * decoded with the platform default charset.
 */
package com.elbeto.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextFileReader {

    public static String readAsset(Context context, String filename) {
        StringBuilder stringBuilder = new StringBuilder("");

        // Checked before any stream is opened, so nothing needs closing on this early return.
        if (context == null || TextUtils.isEmpty(filename)) {
            return null;
        }

        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(filename));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            String stringResult = stringBuilder.toString();
            return stringResult;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and its stream;
            // the second close below then does nothing further.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
    
    
    public static String readRawResource(Context context, int resId) {
    	if(context == null){
    		return null;
    	}
    	InputStreamReader inputStreamReader = null;
    	BufferedReader bufferedReader = null;
		try {
			// An unknown id, such as 0 from a failed lookup, makes openRawResource throw
			// Resources.NotFoundException; that is not an IOException, so it is not caught here
			// and reaches the caller.
			inputStreamReader = new InputStreamReader(context.getResources().openRawResource(resId));
			
			bufferedReader = new BufferedReader(inputStreamReader);
            final StringBuilder stringBuilder = new StringBuilder();
            String line = "";
			while ((line = bufferedReader.readLine()) != null) {
			    stringBuilder.append(line);
			}
			final String result = stringBuilder.toString();
			return result;
			
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
    }
}
