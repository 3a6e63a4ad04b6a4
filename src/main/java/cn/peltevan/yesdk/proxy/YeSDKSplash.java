/*
 * Shows a full-screen portrait splash that plays numbered PNG frames from assets, then starts the
 * activity answering the YeSDK.MAIN action and finishes itself. onCreate registers this activity
 * with YeSDK and waits for the channel plugin's onSplashBefore to run its runnable before building
 * the view. splashShow loads the frames into a looping AnimationDrawable and schedules task after
 * the summed frame time. task stops the animation, starts the main activity, finishes, and calls
 * the plugin's onSplashAfter. If no frame loads, the main activity starts at once.
 */
package cn.peltevan.yesdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.peltevan.yesdk.YeSDK;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YeSDKSplash extends Activity {

  /**
   * Display time of each frame in milliseconds; it is also summed into totalTime, which decides
   * when the splash hands off.
   */
  private static final int show_time = 3000;
  /**
   * Number of frame indices tried, 0 to 98, which fits the two-digit %02d file names.
   */
  private static final int max_image = 99;

  private ImageView imageView = null;
  private AnimationDrawable anim = null;
  private Timer timer = null;
  /**
   * Total duration of all loaded frames; e.g. three frames give 9000 ms.
   */
  private int totalTime = 0;

  /**
   * Runs once on the Timer's background thread after totalTime. If the animation is still running,
   * it stops it, cancels the timer and moves to the main activity; otherwise it only cancels the
   * timer.
   */
  private TimerTask task = new TimerTask() {
    @Override
    public void run() {
      AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
      if (anim.isRunning()) {
        anim.stop();
        timer.cancel();
        Intent intent = new Intent();
        intent.setAction("YeSDK.MAIN");
        startActivity(intent);
        finish();
        YeSDK.getInstance().getChannelYeSDKPluginInterface().onSplashAfter(new Runnable() {
          @Override
          public void run() {

          }
        });
      } else {
        timer.cancel();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // Registered before the plugin hook runs, so YeSDK.getActivity() already returns this splash
    // during onSplashBefore.
    YeSDK.getInstance().setActivity(this);

    YeSDK.getInstance().getChannelYeSDKPluginInterface().onSplashBefore(new Runnable() {
      @Override
      public void run() {
        // View creation is posted to the UI thread because the thread that calls the runnable is
        // up to the plugin.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            imageView = new ImageView(YeSDKSplash.this);
            setContentView(imageView);
            splashShow();
          }
        });
      }
    });
  }

  /**
   * Loads the numbered splash images from assets and plays them as an animation.
   */
  private void splashShow() {
    List<Bitmap> splashList = new ArrayList<Bitmap>();

    AssetManager am = this.getResources().getAssets();

    // A missing index throws from open and is skipped by the empty catch, so gaps in the numbering
    // do not stop the scan; e.g. files 00, 01 and 05 give three frames.
    for (int i = 0; i < max_image; i++) {
      try {
        InputStream is = am.open(String.format("peltevan/splash/yesdk_splash_%02d.png", i));
        if (null != is) {
          Bitmap image = BitmapFactory.decodeStream(is);
          if (null != image) {
            splashList.add(image);
            is.close();
          }
        }
      } catch (Exception e) {
      }
    }

    if (splashList.size() > 0) {
      anim = new AnimationDrawable();
      for (Bitmap image : splashList) {
        Drawable drawable = new BitmapDrawable(image);
        anim.addFrame(drawable, show_time);
        totalTime += show_time;
      }
      // The animation loops instead of stopping on its last frame; the timer, not the animation,
      // ends the splash.
      anim.setOneShot(false);
      imageView.setBackgroundDrawable(anim);
      anim.start();
      // A daemon timer that fires task once totalTime has passed.
      timer = new Timer(true);
      timer.schedule(task, totalTime);
    } else {
      // No frame loaded, so the splash is skipped and the main activity starts at once.
      Intent intent = new Intent();
      intent.setAction("YeSDK.MAIN");
      startActivity(intent);
      finish();
    }

  }
}
