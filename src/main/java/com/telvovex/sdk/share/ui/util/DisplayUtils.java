/*
 * Static helpers that turn raw numbers, timestamps and entities into display strings or yes/no
 * flags for the SDK's screens. Each formatting method looks up a localized format string by name
 * through ResourceHelper and fills its one placeholder, so it needs that string resource to exist
 * for the given Context. The remaining helpers search a message-count list by business type or
 * test user and upgrade entities for fields. They share no state and can be called in any order.
 */
package com.telvovex.sdk.share.ui.util;

import android.content.Context;
import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSUserEntity;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DisplayUtils {
    static {
        DisplayUtils.class.getName();
    }

    // A business type of -1 sums the message counts of all entries.
    public static int getMsgCountByType(List<KSAppMsgUcEntity> list, int businessType) {
        int count;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        int total = 0;
        // For any type other than -1, the count of the first entry with that type is returned at
        // once, or 0 if none matches. For example, entries with types 1 and 2 and counts 3 and 5
        // give 8 for -1 and 5 for 2. Each entry and its count and type must be non-null, because
        // intValue is called on them.
        for (KSAppMsgUcEntity next : list) {
            if (businessType == -1) {
                count = total + next.getMsgCount().intValue();
            } else if (businessType == next.getBusinessType().intValue()) {
                return next.getMsgCount().intValue();
            } else {
                count = total;
            }
            total = count;
        }
        return total;
    }

    /**
     * Picks the largest binary unit the rate strictly exceeds and shows two decimals. For example,
     * 1536 is above 1024 but not above 1048576, so it is shown as 1.50 in the KB format, while
     * exactly 1024 stays in the byte format as 1024.00. A negative rate shows a dash placeholder
     * instead.
     */
    public static String formatRate(float rate, Context context) {
        Resources resources = context.getResources();
        if (rate < 0.0f) {
            return resources.getString(ResourceHelper.getString(context, "nox_download_rate"), "--");
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (rate > 1.07374182E9f) {
            return resources.getString(ResourceHelper.getString(context, "nox_download_rate_gb"), decimalFormat.format(rate / 1.07374182E9f));
        } else if (rate > 1048576.0f) {
            return resources.getString(ResourceHelper.getString(context, "nox_download_rate_mb"), decimalFormat.format(rate / 1048576.0f));
        } else if (rate > 1024.0f) {
            return resources.getString(ResourceHelper.getString(context, "nox_download_rate_kb"), decimalFormat.format(rate / 1024.0f));
        } else {
            return resources.getString(ResourceHelper.getString(context, "nox_download_rate_b"), decimalFormat.format(rate));
        }
    }

    /**
     * Uses the same thresholds as formatRate, but the byte case prints the integer with no
     * decimals. Because an int ends near 2 GiB, the GB branch only covers sizes from just over 1
     * GiB up to that limit; for example, 1610612736 gives 1.50. A negative size falls through to
     * the byte format unchanged.
     */
    public static String formatSize(int bytes, Context context) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        Resources resources = context.getResources();
        if (1073741824 < ((long) bytes)) {
            return resources.getString(ResourceHelper.getString(context, "nox_gb"), decimalFormat.format(((long) bytes) / 1073741824.0));
        } else if (bytes > 1048576) {
            return resources.getString(ResourceHelper.getString(context, "nox_mb"), decimalFormat.format(bytes / 1048576.0));
        } else if (bytes > 1024) {
            return resources.getString(ResourceHelper.getString(context, "nox_kb"), decimalFormat.format(bytes / 1024.0));
        } else {
            return resources.getString(ResourceHelper.getString(context, "nox_b"), Integer.toString(bytes));
        }
    }

    public static String formatMoney(Context context, long amount) {
        // ResourceHelper.formatAmount renders the raw amount before it is placed into the money
        // format string.
        return context.getResources().getString(ResourceHelper.getString(context, "nox_money_of"), com.telvovex.sdk.ResourceHelper.formatAmount(Long.valueOf(amount)));
    }

    public static String formatDiscount(Context context, String str) {
        return context.getResources().getString(ResourceHelper.getString(context, "nox_discount_of"), str);
    }

    public static String ellipsize(String str, int maxLength) {
        // A string longer than maxLength keeps its first maxLength - 1 characters plus three dots,
        // so the result is two characters longer than maxLength. For example, "abcdef" with 4
        // gives "abc...". When truncation happens, maxLength must be at least 1, or substring
        // throws.
        return (str == null || str.length() <= maxLength) ? str : str.substring(0, maxLength - 1) + "...";
    }

    public static String formatTimestamp(Timestamp timestamp) {
        // Formats in the device's default locale and time zone; a null timestamp throws.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(timestamp.getTime()));
    }

    public static boolean isForceUpgrade(KSAppForceUpgradeEntity kSAppForceUpgradeEntity) {
        // Compares by equals on the entity's value, so a null forceUpgrade throws.
        return kSAppForceUpgradeEntity.getForceUpgrade().equals(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
    }

    public static boolean hasTelephone(KSUserEntity kSUserEntity) {
        // Needs a non-null entity, unlike hasLoginCredentials, which returns false for null.
        return (kSUserEntity.getTelephone() == null || kSUserEntity.getTelephone().length() == 0) ? false : true;
    }

    /**
     * Performs the same test as isNotEmpty: both null and "" give false.
     */
    public static boolean isNonEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static KSAppMsgUcEntity findByBusinessType(List<KSAppMsgUcEntity> list, int businessType) {
        if (list != null && list.size() > 0) {
            for (KSAppMsgUcEntity next : list) {
                // Unlike getMsgCountByType, this skips null entries. The first match wins, so
                // later entries with the same type are never returned. It returns null when
                // nothing matches or the list is null or empty.
                if (next != null && next.getBusinessType().intValue() == businessType) {
                    return next;
                }
            }
        }
        return null;
    }

    public static String formatCutMoney(Context context, long amount) {
        return context.getResources().getString(ResourceHelper.getString(context, "nox_cut_money_of"), com.telvovex.sdk.ResourceHelper.formatAmount(Long.valueOf(amount)));
    }

    public static boolean hasLoginCredentials(KSUserEntity kSUserEntity) {
        // Only checks for null, so an empty name or password still counts as present.
        return (kSUserEntity == null || kSUserEntity.getUserName() == null || kSUserEntity.getPassword() == null) ? false : true;
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static String formatTotal(Context context, long amount) {
        return context.getResources().getString(ResourceHelper.getString(context, "nox_a_total_of"), com.telvovex.sdk.ResourceHelper.formatAmount(Long.valueOf(amount)));
    }

    public static boolean isUserType14(KSUserEntity kSUserEntity) {
        // A null user type throws when it is unboxed.
        return kSUserEntity.getUserType().intValue() == 14;
    }

    public static String formatDuration(Context context, long seconds) {
        Resources resources = context.getResources();
        // Zero and negative durations both render as "0" followed by the seconds text.
        if (seconds <= 0) {
            return "0" + resources.getString(ResourceHelper.getString(context, "nox_seconds"));
        }
        // Each unit is shown once it or any larger unit is non-zero, and seconds always appear.
        // For example, 3661 gives no days, then 1 hour, 1 minute and 1 second. 86400 gives 1 day
        // followed by 0 hours, 0 minutes and 0 seconds, all shown.
        long days = seconds / 86400;
        long hours = (seconds % 86400) / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(days > 0 ? days + resources.getString(ResourceHelper.getString(context, "nox_days")) : "").append((hours > 0 || days > 0) ? hours + resources.getString(ResourceHelper.getString(context, "nox_hours")) : "").append((minutes > 0 || hours > 0 || days > 0) ? minutes + resources.getString(ResourceHelper.getString(context, "nox_minutes")) : "").append(secs).append(resources.getString(ResourceHelper.getString(context, "nox_seconds")));
        return sb.toString();
    }
}
