/*
 * A periodic JobScheduler job, registered under job id 1, that refreshes a last-sync timestamp
 * kept as a string in the "appSharedPreference" preferences. createJob schedules the job unless
 * the first pending job already has id 1. onStartJob reads the timestamp on an I/O thread, then on
 * the main thread stores the current time if at least 210 minutes have passed, and reports the job
 * finished. The CompositeDisposable field holds that subscription so onStopJob can cancel it.
 */
package quanonor.spidercatchgame.ma.kepp_alive;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.utils.Utils;

public class KeepAliveService extends JobService {
    private CompositeDisposable disposable = new CompositeDisposable();

    public KeepAliveService() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {

            // The preference read runs on Schedulers.io(), and the result is handled on Android's
            // main thread.
            disposable.add(Single.create(new SingleOnSubscribe<HashMap<String, Object>>() {
                @Override
                public void subscribe(SingleEmitter<HashMap<String, Object>> emitter) throws Throwable {
                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("sync_time", getLastSyncTime());
                        emitter.onSuccess(map);
                    } catch (Throwable cc) {
                        emitter.onError(cc);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, Object>>() {
                @Override
                public void accept(HashMap<String, Object> map) throws Throwable {
                    try {

                        // 210 minutes is 12,600,000 ms, which fits in an int. A missing or
                        // unparsable value reads as 0, so the first run always saves. Example: a
                        // save 100 minutes ago gives 6,000,000 ms, which is below the limit, so
                        // nothing is saved.
                        long lastSyncTime = (long) map.get("sync_time");
                        if (System.currentTimeMillis() - lastSyncTime >= (1000 * 60 * 210)) {
                            saveSyncTime(System.currentTimeMillis());
                        }
                        // false tells the scheduler that no retry is needed; the periodic schedule
                        // carries on.
                        jobFinished(jobParameters, false);
                    } catch (Throwable tt) {


                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {

                }
            }));
        } catch (Throwable cc) {
        }
        // true tells JobScheduler that the work continues asynchronously until jobFinished is
        // called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        try {
            if (disposable != null) {
                disposable.dispose();
            }
        } catch (Throwable ignored) {
        }
        // true asks the scheduler to reschedule the job after it was stopped early.
        return true;
    }


    private void saveSyncTime(long time) {
        try {
            SharedPreferences publicSharedPref = MyApplication.getApplication().getSharedPreferences("appSharedPreference", Context.MODE_PRIVATE);
            if (publicSharedPref == null) {
                return;
            }
            // Stored as a decimal string to match the Long.parseLong in getLastSyncTime.
            publicSharedPref.edit().putString(Utils.LAST_SYNC_TIME, time + "").apply();

        } catch (Throwable ignored) {
        }
    }

    public long getLastSyncTime() {
        long time = 0;
        try {
            SharedPreferences publicSharedPref = MyApplication.getApplication().getSharedPreferences("appSharedPreference", Context.MODE_PRIVATE);
            time = Long.parseLong(publicSharedPref.getString(Utils.LAST_SYNC_TIME, "0"));
        } catch (Throwable cc) {

        }
        return time;
    }


    /**
     * Only the first entry of the pending-job list is checked. If job 1 sits elsewhere in the
     * list, scheduling goes ahead, and JobScheduler then replaces the pending job that has the
     * same id.
     */
    public static void createJob() {
        try {
            JobScheduler jobScheduler = (JobScheduler) MyApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {

                List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
                if (allPendingJobs.size() > 0 && allPendingJobs.get(0).getId() == 1) {
                    return;
                }
            }


            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(
                    MyApplication.getInstance().getPackageName(),
                    KeepAliveService.class.getName()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The period is 20 minutes. On N and later, the flex lets the job run anywhere in
                // the last 15 minutes of each period; before N only the period is set.
                builder.setPeriodic(1000L * 60 * 20, AlarmManager.INTERVAL_FIFTEEN_MINUTES);
            } else {
                builder.setPeriodic(1000L * 60 * 20);
            }

            // Persisting keeps the schedule across reboots; JobScheduler accepts this only when
            // the app holds RECEIVE_BOOT_COMPLETED.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            jobScheduler.schedule(builder.build());

        } catch (Throwable ignored) {
        }
    }

}
