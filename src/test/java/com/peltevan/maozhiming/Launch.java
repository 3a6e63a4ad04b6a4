/*
 * Drives the app in Robolectric as a device would, then replays a scripted list of calls against
 * the game activity or the SDK singleton. Without a url property, it starts the launcher activity
 * and idles the main looper in 100 ms steps for up to 60 seconds until that activity starts
 * another. It then opens the activity that intent resolves to; with a url, it opens the link
 * directly. Each call is resolved by reflection and its result printed. The looper is idled after
 * every call so posted work runs before the next call.
 */
package com.peltevan.maozhiming;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import cn.peltevan.yesdk.YeSDK;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does and plays the game scripts' part:
 * mvn -q test -Dtest=Launch -Dcalls='InitYeSDK;login;Pay gold_60|g-1|http://localhost/notify'
 * Each ;-separated call is "Name" or "Name argument"; "open URL" delivers a link to the running
 * activity. -Durl=URL starts the app from that link instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("url", "");
        Intent intent;
        if (url.isEmpty()) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(launcher).get();
            long deadline = System.currentTimeMillis() + 60000;
            // Each pass advances Robolectric's clock and also sleeps in real time, so work waiting
            // on a posted delay or on another thread gets a chance to finish.
            while ((intent = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            System.out.println("splash started " + intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        ActivityController<? extends Activity> game = start(intent);
        // The started activity is cast to UnityPlayerActivity, so the intent must resolve to it.
        UnityPlayerActivity activity = (UnityPlayerActivity) game.get();
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            int space = call.indexOf(' ');
            String name = space < 0 ? call : call.substring(0, space);
            // Only the first space splits the call, so the argument may itself contain spaces. For
            // example, "Pay gold_60|g-1|u" gives name Pay and argument gold_60|g-1|u.
            String argument = space < 0 ? null : call.substring(space + 1);
            if (name.equals("open")) {
                game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(argument)));
            } else {
                System.out.println(name + " returned " + call(activity, name, argument));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.pause().stop().destroy();
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Resolves the intent through the manifest's intent filters, then builds the activity and
        // takes it to resumed and visible with setup().
        String name = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        System.out.println("start " + name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    private static Object call(UnityPlayerActivity activity, String name, String argument) throws Exception {
        // The activity is searched first, so a same-named method there hides the SDK's. The first
        // public method with that name and at most one parameter wins.
        for (Object target : new Object[]{activity, YeSDK.getInstance()}) {
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() <= 1) {
                    Object result = method.getParameterCount() == 0 ? method.invoke(target)
                            : method.invoke(target, method.getParameterTypes()[0] == String.class ? argument : activity);
                    // Void methods print as "nothing", so the output still shows the call ran.
                    return method.getReturnType() == void.class ? "nothing" : result;
                }
            }
        }
        throw new IllegalArgumentException("no such call: " + name);
    }
}
