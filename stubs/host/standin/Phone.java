package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric is the phone. This starts the app as a phone does: the Application named by the manifest (Robolectric
 * creates it), then the MAIN/LAUNCHER activity; each activity that a screen starts is started in turn, as the system
 * would. With the API stand-in running on loopback. Run by the README's start command, which prints the screen that
 * shows: the activity and its visible texts. -Dbluetooth=off starts it with Bluetooth off.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents that no activity of the app answers (a web link for the browser...): handed to other apps, kept here. */
    public final List<Intent> outside = new ArrayList<>();

    public static void main(String[] args) {
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(PhoneRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            ApiServer api = ApiServer.start();
            Phone phone = new Phone();
            phone.bluetooth(!"off".equals(System.getProperty("bluetooth")));
            phone.launch();
            System.out.println(phone.screen());
            api.stop();
        }
    }

    public void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /** Taps the launcher icon: the launcher activity, then whatever it starts. */
    public Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    public Activity start(Intent intent) {
        if (bringBack(intent)) return settle();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            push(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** A singleTask activity already in the stack takes a new intent as on a phone (a notification's tap): the
     *  activities above it finish, it gets onNewIntent and comes back to the front. */
    private boolean bringBack(Intent intent) {
        try {
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = 0; i < stack.size(); i++) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().getClass().getName().equals(intent.getComponent().getClassName()) || c.get().isFinishing()) continue;
            for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();
            reap();
            if (covered.remove(c)) c.newIntent(intent).restart().resume(); else c.pause().newIntent(intent).resume();
            return true;
        }
        return false;
    }

    /** Runs the main looper and starts each activity that was asked for, until nothing more happens. */
    public Activity settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().isFinishing() || c.get().isDestroyed()) continue;
                    next = shadowOf(c.get()).getNextStartedActivity();
                    if (next != null) break;
                }
            }
            if (next == null) break;
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next.getComponent() == null) { outside.add(next); continue; }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = classOf(next);
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) clearTop(type);
            reap();
            push(type, next);
        }
        reap();
        if (!stack.isEmpty() && covered.remove(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).restart().resume();
        return top();
    }

    /** Turns the phone: the top activity is made anew from the state it saves, as on a change of configuration. */
    public Activity turn() {
        stack.get(stack.size() - 1).recreate();
        return settle();
    }

    /** Activities that one above covers: paused and stopped, as a phone does; restarted and resumed when on top again. */
    private final java.util.Set<ActivityController<? extends Activity>> covered = new java.util.HashSet<>();

    /** Shows a new activity over the top one, which is paused before the new one comes up and stopped after. */
    private void push(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !covered.contains(below)) below.pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null && covered.add(below)) below.stop();
    }

    /** FLAG_ACTIVITY_CLEAR_TOP: the activity of that type in the stack and all above it finish (a standard one is then
     *  made anew). */
    private void clearTop(Class<? extends Activity> type) {
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass() != type) continue;
            for (int j = i; j < stack.size(); j++) stack.get(j).get().finish();
            return;
        }
    }

    /** As the system does, finished activities are destroyed (onPause, onStop, onDestroy) and leave the stack. */
    private void reap() {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.close();
        }
        stack.removeIf(c -> c.get().isFinishing() || c.get().isDestroyed());
        covered.retainAll(stack);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (up to 20 s) for background work (network, started services) to bring up an activity of this type; returns
     *  the top. The main looper's clock moves on with the wait, so delayed posts (polling) run. */
    public Activity waitFor(Class<? extends Activity> type) throws InterruptedException {
        return waitUntil(() -> type.isInstance(top()));
    }

    /** As waitFor, until the condition holds (checked on the main thread between steps). */
    public Activity waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            runServices();
            settle();
        }
        return top();
    }

    /** Runs the phone (looper and started services) until the condition holds, or fails, showing the screen, after the
     *  given seconds. Unlike waitUntil, the looper's clock moves on only as the wait's real time does. */
    public void await(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            runServices();
            settle();
        }
        org.junit.Assert.assertTrue(screen(), condition.getAsBoolean());
    }

    private final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();

    /** Runs each service that was started since the last call, as the system would: created once, then onStartCommand. */
    public void runServices() {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            String name = next.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(name);
                    services.put(name, Robolectric.buildService(type, next).create().get());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.get(name).onStartCommand(next, 0, services.size());
        }
    }

    /** The user answers the system's permission dialog for the top activity's last request: allow or deny. */
    public Activity answerPermissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return settle();
    }

    /** Runs each job the app scheduled, as the system does once the job's conditions hold: it leaves the schedule,
     *  its JobService (created once) gets onStartJob with the job's id and extras; the started services run too. */
    public void runJobs() throws Exception {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) app.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            String name = job.getService().getClassName();
            if (!services.containsKey(name)) {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(name);
                services.put(name, Robolectric.buildService(type).create().get());
            }
            java.lang.reflect.Constructor<?> longest = null; // JobParameters has no public constructor
            for (java.lang.reflect.Constructor<?> c : android.app.job.JobParameters.class.getDeclaredConstructors()) {
                if (longest == null || c.getParameterCount() > longest.getParameterCount()) longest = c;
            }
            Object[] args = new Object[longest.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> t = longest.getParameterTypes()[i];
                args[i] = t.isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0) : null;
            }
            longest.setAccessible(true);
            android.app.job.JobParameters params = (android.app.job.JobParameters) longest.newInstance(args);
            org.robolectric.util.ReflectionHelpers.setField(params, "jobId", job.getId());
            org.robolectric.util.ReflectionHelpers.setField(params, "extras", job.getExtras());
            ((android.app.job.JobService) services.get(name)).onStartJob(params);
        }
        runServices();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The activity that shows, its visible texts, and a dialog over it if one shows. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("activity: ").append(top == null ? "(none)" : top.getClass().getName()).append('\n');
        if (top != null) texts(top.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    public static List<String> texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        List<String> list = new ArrayList<>();
        for (String line : out.toString().split("\n")) if (!line.isEmpty()) list.add(line.trim());
        return list;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
