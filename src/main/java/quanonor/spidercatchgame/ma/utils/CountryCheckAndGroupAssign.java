/*
 * Works out the user's country and sets the ServerConfig consent-group flags from it. The country
 * comes from ServerConfig.commonCountryCode when set, else the network country, else the SIM
 * country, else the default locale, and it is upper-cased before matching. US sets group two,
 * GROUP_FOUR members set group four, GROUP_THREE members set group three, and anything else sets
 * the India group. The three groups share no code, so exactly one flag ends true.
 */
package quanonor.spidercatchgame.ma.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CountryCheckAndGroupAssign {
    private static final List<String> GROUP_FOUR = Arrays.asList("AT", "DK", "FI", "FR", "IT", "NO", "SE");
    // The rest of the EEA, with GB and CH
    private static final List<String> GROUP_THREE = Arrays.asList("BE", "BG", "CH", "CY", "CZ", "DE", "EE", "ES", "GB", "GR",
            "HR", "HU", "IE", "IS", "LI", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SI", "SK");
    private static String country = "";
    private static String banned = "";

    public static void detectAndAssignCountry(Context context, String bannedCountry) {
        banned = bannedCountry;
        country = ServerConfig.commonCountryCode;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (TextUtils.isEmpty(country) && tm != null) {
                country = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getSimCountryIso();
                }
            }
        } catch (Throwable ignored) {

        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-casing lets a lower-case code such as fr from the telephony service match the FR
        // entry.
        country = country.toUpperCase(Locale.ROOT);
        ServerConfig.groupTwoManagePreferencesApk = country.equals("US");
        ServerConfig.groupFourBanGAApk = GROUP_FOUR.contains(country);
        ServerConfig.groupThreeConsentPopupApk = GROUP_THREE.contains(country);
        ServerConfig.groupIndiaApk = !ServerConfig.groupTwoManagePreferencesApk && !ServerConfig.groupFourBanGAApk
                && !ServerConfig.groupThreeConsentPopupApk;
    }

    /**
     * Reads the values stored by the last detectAndAssignCountry call; the banned code matches in
     * any case, so au equals AU.
     */
    public static boolean isBannedCountry() {
        return country.equalsIgnoreCase(banned);
    }
}
