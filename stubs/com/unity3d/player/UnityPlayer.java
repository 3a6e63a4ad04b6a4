/*
 * Stand-in for the Unity engine's player view. The engine is not rebuilt: this view shows
 * nothing, and the messages the Android side sends to the game's scripts are printed to standard
 * output and kept in MESSAGES.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        String line = "UnitySendMessage " + object + " " + method + " " + message;
        System.out.println(line);
        MESSAGES.add(line);
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean focused) {
    }
}
