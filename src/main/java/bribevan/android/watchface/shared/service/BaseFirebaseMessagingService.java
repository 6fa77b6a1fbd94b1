/*
 * Decides whether the running app package may show a notification when several related packages
 * share one list. getBestInstalledPackage walks the list from Const.getPackageList(), marks each
 * entry as current or not and, through isPackageInstalled, as installed or not, then picks the
 * installed entry with the largest weight. canShowNotificationHasBestWeight answers true only when
 * that winner matches the given package name, ignoring case. The flags are written into the list
 * entries themselves, so other readers of that list see the state left by the latest call.
 */
package bribevan.android.watchface.shared.service;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.BestPackage;

import java.util.List;

public class BaseFirebaseMessagingService extends FirebaseMessagingService {

    protected static final String TAG = "H_WF_MyFbMsgService";

    //return true, if:
    //1. is current package
    //2. has best weight among installed packages
    //3. return false otherwise
    protected boolean canShowNotificationHasBestWeight(String currentPackage) {
        boolean result = false;
        String bestPackageName = getBestInstalledPackage(currentPackage);
        // A null best name, which comes back when no listed package is installed with a positive
        // weight, fails this check. Example: A weight 10 installed, B weight 20 not installed, C
        // weight 15 installed gives C, so only package C gets true.
        if (!TextUtils.isEmpty(currentPackage)
                && !TextUtils.isEmpty(bestPackageName)
                && currentPackage.equalsIgnoreCase(bestPackageName)) {
            result = true;
        }

        Log.d(TAG, "canShowNotificationHasBestWeight() for currentPackage (" + currentPackage + "): "
                + bestPackageName + " show:" + result);
        return result;
    }

    protected String getBestInstalledPackage(String currentPackage) {
        String bestPackageName = null;

        // take the packages list from Const, and update every package
        List<BestPackage> packages = Const.getPackageList();

        if (packages != null) {
            BestPackage bestPackage = null;
            int score = 0;
            int newScore = 0;

            //fill current and installed state of all packages
            for (int i = 0; i < packages.size(); i++) {
                BestPackage currentPkg = packages.get(i);
                // With an empty current package no entry is updated, and each keeps the current
                // and installed flags it already had.
                if (currentPkg != null
                        && !TextUtils.isEmpty(currentPackage)
                        && !TextUtils.isEmpty(currentPkg.getName())) {
                    currentPkg.setCurrent(currentPackage.equalsIgnoreCase(currentPkg.getName()));
                    currentPkg.setInstalled(isPackageInstalled(currentPkg.getName()));
                }
            }

            //find the installed package with the highest weight
            for (int i = 0; i < packages.size(); i++) {
                BestPackage currentPkg = packages.get(i);
                if (currentPkg != null && currentPkg.isInstalled()) {
                    // The comparison is strict and score starts at 0, so a weight of 0 or less
                    // never wins, and on equal weights the earlier entry in the list is kept.
                    if (score < currentPkg.getWeight()) {
                        newScore = currentPkg.getWeight();
                        Log.d(TAG, "getBestInstalledPackage() set better score currentPackage ("
                                + currentPackage + "): current best: " + currentPkg.getName()
                                + " oldScore:" + score + " new score: " + newScore);
                        score = newScore;
                        bestPackage = currentPkg;
                    }
                }
            }

            if (bestPackage != null) {
                bestPackageName = bestPackage.getName();
                Log.d(TAG, "getBestInstalledPackage() for currentPackage ("
                        + currentPackage + "): " + bestPackage.getName() + " score: " + score);
            }
        }

        return bestPackageName;
    }

    protected boolean isPackageInstalled(String packagename) {
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is turned into false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
