// Stand-in for Unity's player: keeps, in order, each message sent to the C# side, and logs it.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    // Each message as "gameObject.method(message)".
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The message only reaches this list and the log here, unlike Unity, which calls the method on
     * the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String sent = gameObject + "." + method + "(" + message + ")";
        Log.d("Unity", sent);
        messages.add(sent);
    }
}
